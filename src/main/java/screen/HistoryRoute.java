/*
 * Route subtype without state, exposed through a shared INSTANCE value.
 */
package screen;

public final class HistoryRoute extends Route {
    public static final HistoryRoute INSTANCE = new HistoryRoute();
}
