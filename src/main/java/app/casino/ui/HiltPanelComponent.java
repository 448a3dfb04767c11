package app.casino.ui;

/**
 * Marks the fragment component that serves {@link TransactionReportDialog}; its Hilt base checks for it when the
 * screen is first attached.
 */
public interface HiltPanelComponent {
}
