/*
 * A Route with no fields of its own, shared through the INSTANCE constant.
 */
package screen;

public final class HelpRoute extends Route {
    public static final HelpRoute INSTANCE = new HelpRoute();
}
