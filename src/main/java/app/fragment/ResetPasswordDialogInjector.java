package app.fragment;

/**
 * Marks the fragment component that serves {@link ResetPasswordDialog}; its Hilt base checks for it when the
 * dialog is first attached.
 */
public interface ResetPasswordDialogInjector {
}
