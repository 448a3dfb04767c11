package ui.documents;

/**
 * Marks the fragment component that serves the documents screen.
 */
public interface DocumentsScreenInjector {
}
