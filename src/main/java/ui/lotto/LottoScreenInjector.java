package ui.lotto;

/**
 * Marks the fragment component that serves the lotto screen.
 */
public interface LottoScreenInjector {
}
