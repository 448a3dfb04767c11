package app.casino.ui;

/**
 * The screen its Hilt base serves, {@link CasinoPromotionFragment}, as the base checks itself when first attached.
 */
public interface HiltFragmentInjector {
}
