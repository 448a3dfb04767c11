package app.chat.ui2;

/**
 * The switch maps of the form field kinds: the kind's ordinal (value - 1) gives its case, which is
 * the kind's value (CASES for display kinds, cases for the validation rules' kinds).
 */
public final class FieldTypeSwitch {
    public static final int[] CASES = FieldTypeSwitchMap.identity(16);
    public static final int[] cases = FieldTypeSwitchMap.identity(16);
}
