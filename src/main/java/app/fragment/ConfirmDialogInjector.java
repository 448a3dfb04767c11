package app.fragment;

/**
 * Marks the fragment component that serves {@link ConfirmDialog}; its Hilt base checks for it when the
 * dialog is first attached.
 */
public interface ConfirmDialogInjector {
}
