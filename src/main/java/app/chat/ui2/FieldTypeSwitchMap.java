package app.chat.ui2;

/** The switch map of the input field kinds: the kind's ordinal (value - 1) gives its case. */
public final class FieldTypeSwitchMap {
    public static final int[] types = identity(16);

    static int[] identity(int size) {
        int[] map = new int[size];
        for (int i = 0; i < size; i++) {
            map[i] = i + 1;
        }
        return map;
    }
}
