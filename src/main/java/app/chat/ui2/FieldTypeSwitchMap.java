package app.chat.ui2;

/**
 * The switch map of the input fields' values: a field's display type's ordinal (value - 1) gives
 * the case that reads its value (1 text input, 2 number, 3 date, 4 time, 5 single select, 6
 * multi select; 0 for fields without a value of their own).
 */
public final class FieldTypeSwitchMap {
    // By display type: text, link, media, action, single select, multi select, date picker, time
    // picker, toggle, text input, number input (chatmodel.Field's constants 1 to 11).
    public static final int[] types = {0, 0, 0, 0, 5, 6, 3, 4, 0, 1, 2, 0, 0, 0, 0, 0};

    static int[] identity(int size) {
        int[] map = new int[size];
        for (int i = 0; i < size; i++) {
            map[i] = i + 1;
        }
        return map;
    }
}
