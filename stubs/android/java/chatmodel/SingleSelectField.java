// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A single select with the value picked.
 */
public abstract class SingleSelectField extends model.SingleSelectField {

    protected SingleSelectField(int displayType) {
        super(displayType);
    }
}
