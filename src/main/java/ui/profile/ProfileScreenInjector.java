package ui.profile;

/**
 * Marks the fragment component that serves the profile screen.
 */
public interface ProfileScreenInjector {
}
