package model;

/**
 * The action (type 7) that submits a form; it posts back like a postback action.
 */
public class SubmitAction extends chatmodel.ResultDetails {
}
