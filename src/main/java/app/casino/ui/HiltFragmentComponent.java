package app.casino.ui;

/**
 * Marks the fragment component that serves {@link CasinoPromotionFragment}; its Hilt base checks for it when the
 * screen is first attached.
 */
public interface HiltFragmentComponent {
}
