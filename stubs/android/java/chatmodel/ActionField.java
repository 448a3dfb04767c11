// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A read-only field showing an action.
 */
public class ActionField extends ReadOnlyField {
    public Action action;

    public ActionField() {
        super(ACTION);
    }
}
