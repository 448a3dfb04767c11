package ui.promo;

/**
 * Marks the fragment component that serves the promo screen.
 */
public interface PromoScreenInjector {
}
