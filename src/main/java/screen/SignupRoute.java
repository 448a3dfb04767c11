package screen;

public final class SignupRoute extends Route {
    public static final SignupRoute INSTANCE = new SignupRoute();
}
