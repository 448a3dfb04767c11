/*
 * Class with no members; loading it only builds an empty list that is not kept.
 */
package app.chat.ui;

import java.util.ArrayList;

public final class ChatConstants {
    static {
        new ArrayList<>();
    }
}
