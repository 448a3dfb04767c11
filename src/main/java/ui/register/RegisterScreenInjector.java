package ui.register;

/**
 * Marks the fragment component that serves the register screen.
 */
public interface RegisterScreenInjector {
}
