package settings;

/**
 * How the chat's messages are shown: links (linkMode 2 turns urls into links), text (textMode 2
 * shows it as markup), time stamps (timestampMode 2 on each message, 3 relative with date headers)
 * and the buttons of answered messages (pastActionsMode, an ActionMode name).
 */
public final class ChatSettings implements app.chat.api.ChatSettings {

    private static final ChatSettings INSTANCE = new ChatSettings();

    public int linkMode = 2;
    public int textMode;
    public int timestampMode = 2;
    public String pastActionsMode;
    private Integer actionButtonStyle;

    public static ChatSettings getInstance() {
        return INSTANCE;
    }

    /** The style resource of action buttons, or null for the default style. */
    public Integer getActionButtonStyle() {
        return actionButtonStyle;
    }
}
