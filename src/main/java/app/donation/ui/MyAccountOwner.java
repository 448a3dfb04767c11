package app.donation.ui;

/**
 * Marks the fragment component that serves the donations list ({@link FetchCasinoGamesContinuation});
 * its Hilt base, {@link HiltFragment}, checks for it when the list is first attached.
 */
public interface MyAccountOwner {
}
