package chatcallbacks;

import chatmodel.FormSubmission;

/** The host's callback for what the chat's forms send. */
public interface RequestCallback {
    void onFormSubmit(FormSubmission submission);
}
