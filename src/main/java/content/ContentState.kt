package content

/**
 * What a screen's content area shows: its content, or that it is still loading or has nothing.
 */
sealed class ContentState {
    object Loading : ContentState()
    object Empty : ContentState()
    object Shown : ContentState()
}
