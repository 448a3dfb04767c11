// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;


/**
 * A message passed on as its raw JSON payload.
 */
public class RawMessage extends model.RawContent {

    public RawMessage() {
        super(RAW);
    }
}
