package app.casino.ui;

/**
 * Marks the fragment component that serves {@link ChangeEmailFragment}; its Hilt base checks for it when the
 * sheet is first attached.
 */
public interface HiltSheetComponent {
}
