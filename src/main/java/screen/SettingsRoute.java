package screen;

public final class SettingsRoute extends Route {
    public static final SettingsRoute INSTANCE = new SettingsRoute();
}
