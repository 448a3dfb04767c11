package app.registration.fields;

import android.content.Context;
import android.util.AttributeSet;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI;
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One field of the registration form. The form finds its fields by {@link #getItemId()}, collects
 * their {@link #getValue()} rows and shows the server's errors on them; {@link #getEvent()} hears of
 * the field's requests. Fields that have no read-only state, dropdown or settable value keep the
 * do-nothing defaults below.
 */
public abstract class BaseRegistrationField extends ConstraintLayout {

    /** When true, the label gets the required or optional suffix. */
    private boolean shouldHaveOptionalOrRequired;

    @Nullable
    private Function1<Object, Unit> event;

    public BaseRegistrationField(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The id of the registration row this field fills. */
    public abstract String getItemId();

    /** The row the form sends for this field. */
    public abstract RegistrationFilledRow getValue();

    /** Builds the field for the row description {@code item}. */
    public abstract void bind(DefaultEditTextUI item);

    /** Clears a shown error. */
    public abstract void resetState();

    public abstract void showError(String message);

    public boolean getShouldHaveOptionalOrRequired() {
        return shouldHaveOptionalOrRequired;
    }

    public void setShouldHaveOptionalOrRequired(boolean shouldHaveOptionalOrRequired) {
        this.shouldHaveOptionalOrRequired = shouldHaveOptionalOrRequired;
    }

    @Nullable
    public Function1<Object, Unit> getEvent() {
        return event;
    }

    public void setEvent(@Nullable Function1<Object, Unit> event) {
        this.event = event;
    }

    /** Shows {@code value} in the field. */
    public void setValue(Object value) {
    }

    public boolean isInputFocused() {
        return false;
    }

    public boolean hasError() {
        return false;
    }

    /** Closes this field's dropdown when another field, {@code itemId}, opens its own. */
    public void closeDropdown(String itemId) {
    }

    public void setReadOnly(boolean readOnly) {
    }

    /** An editable field can be changed by the user; a field that is not is read-only. */
    public void setEditable(boolean editable) {
        setReadOnly(!editable);
    }

    /** Told that the field {@code fieldId} changed its value. */
    public void onOtherFieldChanged(String fieldId) {
    }
}
