package ui.login;

/**
 * Marks the fragment component that serves the login screen.
 */
public interface LoginScreenInjector {
}
