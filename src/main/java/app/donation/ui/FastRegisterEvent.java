package app.donation.ui;

/**
 * Marks the fragment component that serves {@link PromotionCallback}; its Hilt base checks for it when the
 * screen is first attached.
 */
public interface FastRegisterEvent {
}
