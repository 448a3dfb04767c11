/*
 * A Route carrying no data, reached through its shared INSTANCE field.
 */
package screen;

public final class LoginRoute extends Route {
    public static final LoginRoute INSTANCE = new LoginRoute();
}
