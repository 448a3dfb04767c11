package paymentrow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import be.evvaria.meridianbet.core.api.dto.request.InputParameters;
import be.evvaria.meridianbet.core.modelui.PaymentMethodUI;
import be.evvaria.meridianbet.core.room.model.PaymentInputParameters;

/**
 * One input row of a payment form (deposit or withdrawal), built from a payment input parameter.
 * The forms read each row's id and value, and mark the rows whose validation failed.
 */
public abstract class PaymentRowView extends FrameLayout {

    public PaymentRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Inflates the row's views and fills them from the parameter and its payment method. */
    public abstract void bind(PaymentInputParameters paymentRow, PaymentMethodUI paymentMethodUI);

    /** The type of the parameter this row stands for. */
    public abstract String getRowId();

    /** The parameter as it will be sent, with the value entered so far. */
    public abstract InputParameters getValue();

    public abstract boolean isErrorShown();

    public abstract void setError(boolean isError);

    /** Empties the entered value. */
    public abstract void clear();
}
