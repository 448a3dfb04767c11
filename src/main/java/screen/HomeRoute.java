/*
 * Stateless Route subtype, used through its shared INSTANCE constant.
 */
package screen;

public final class HomeRoute extends Route {
    public static final HomeRoute INSTANCE = new HomeRoute();
}
