// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A table.
 */
public class TableMessage extends model.TableContent {
    public TableMessage() {
        super(TABLE);
    }
}
