package ui.security;

/**
 * Marks the fragment component that serves the security screen.
 */
public interface SecurityScreenInjector {
}
