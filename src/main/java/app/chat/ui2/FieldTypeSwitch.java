package app.chat.ui2;

/**
 * The switch maps of the form field kinds: the kind's ordinal (value - 1) gives its case. CASES
 * maps a field's display type to the input the form draws (1 text, 2 number, 3 date, 4 time, 5
 * multi select, 6 single select, 7 toggle; 0 for read-only fields); cases maps a validation rule's
 * kind to itself.
 */
public final class FieldTypeSwitch {
    // By display type: text, link, media, action, single select, multi select, date picker, time
    // picker, toggle, text input, number input (chatmodel.Field's constants 1 to 11).
    public static final int[] CASES = {0, 0, 0, 0, 6, 5, 3, 4, 7, 1, 2, 0, 0, 0, 0, 0};
    public static final int[] cases = FieldTypeSwitchMap.identity(16);
}
