package app.ui;

/** A value the screen may set; null when unset. */
public final class MutableUiValue {
    public String value;
}
