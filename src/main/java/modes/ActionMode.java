package modes;

/**
 * What stays usable of an answered message's actions (the settings' pastActionsMode): 1 all of
 * them, 2 only postbacks, 3 none are disabled.
 */
public final class ActionMode {
    private static final String[] NAMES = {"ALL", "POSTBACK", "NONE"};

    public static String name(int mode) {
        return NAMES[mode - 1];
    }
}
