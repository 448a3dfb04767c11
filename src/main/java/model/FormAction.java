package model;

/**
 * An action offered with a message, card or form.
 */
public class FormAction extends Option {
}
