/*
 * Route subtype with no fields, shared through its INSTANCE constant.
 */
package screen;

public final class ProfileRoute extends Route {
    public static final ProfileRoute INSTANCE = new ProfileRoute();
}
