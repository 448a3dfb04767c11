// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A multi select with the values picked.
 */
public abstract class MultiSelectField extends model.MultiSelectField {

    protected MultiSelectField(int displayType) {
        super(displayType);
    }
}
