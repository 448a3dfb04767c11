// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

import org.json.JSONObject;

/**
 * The submitted values of a form.
 */
public class FormSubmissionMessage extends Message {
    public JSONObject submittedFields;
    public JSONObject postback;
    public String partialSubmitField;

    public FormSubmissionMessage() {
        super(FORM_SUBMISSION);
    }
}
