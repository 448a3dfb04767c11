package ui.virtuals;

/**
 * Marks the fragment component that serves the virtuals screen.
 */
public interface VirtualsScreenInjector {
}
