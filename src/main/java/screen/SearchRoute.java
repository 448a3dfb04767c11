package screen;

public final class SearchRoute extends Route {
    public static final SearchRoute INSTANCE = new SearchRoute();
}
