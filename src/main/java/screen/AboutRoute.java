/*
 * Route subtype without fields, reached through its shared INSTANCE constant.
 */
package screen;

public final class AboutRoute extends Route {
    public static final AboutRoute INSTANCE = new AboutRoute();
}
