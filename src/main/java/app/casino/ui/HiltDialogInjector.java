package app.casino.ui;

/**
 * The screen its Hilt base serves, {@link ReportSearchDialog}, as the base checks itself when first attached.
 */
public interface HiltDialogInjector {
}
