// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A form (or one auto-submitted field of it) sent back to the bot: the submitted fields, the
 * submit action's postback and the name of the field that triggered a partial submission.
 */
public class FormSubmission extends FormSubmissionMessage {
}
