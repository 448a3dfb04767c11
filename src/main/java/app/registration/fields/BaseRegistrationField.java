package app.registration.fields;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI;
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow;

/**
 * One field of the registration form. The form finds its fields by item id, collects their
 * values as rows, and shows validation errors on them.
 */
public abstract class BaseRegistrationField extends LinearLayout {

    /** Whether the label ends with the "required" or "optional" suffix. */
    private boolean shouldHaveOptionalOrRequired;

    public BaseRegistrationField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean getShouldHaveOptionalOrRequired() {
        return shouldHaveOptionalOrRequired;
    }

    public void setShouldHaveOptionalOrRequired(boolean shouldHaveOptionalOrRequired) {
        this.shouldHaveOptionalOrRequired = shouldHaveOptionalOrRequired;
    }

    /** The id of the registration row this field fills. */
    public abstract String getItemId();

    /** The field's row as it is sent with the registration. */
    public abstract RegistrationFilledRow getValue();

    /** Inflates the field's views and fills them from the form's item. */
    public abstract void bind(DefaultEditTextUI item);

    /** Clears the error shown on the field. */
    public abstract void resetState();

    public abstract void showError(String errorMessage);

    /** Puts a value into the field; a field that takes no value ignores it. */
    public void setValue(Object value) {
    }

    /** Closes the field's dropdown list; a field without one ignores it. */
    public void closeDropdown(String itemId) {
    }

    public void setReadOnly(boolean readOnly) {
    }

    public boolean isInputFocused() {
        return false;
    }
}
