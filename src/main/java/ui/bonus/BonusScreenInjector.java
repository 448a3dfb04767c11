package ui.bonus;

/**
 * Marks the fragment component that serves the bonus screen.
 */
public interface BonusScreenInjector {
}
