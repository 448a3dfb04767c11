package chatvalidation;

/**
 * Checks one form field's current value, showing the field's error when it fails. The form's
 * submit button runs every field's validator before sending the form.
 */
public interface FieldValidator {
    boolean isValid();
}
