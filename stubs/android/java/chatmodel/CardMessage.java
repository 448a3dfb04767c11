// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A set of cards; layout is 1 for horizontal and 2 for vertical.
 */
public class CardMessage extends model.CardContent {

    public CardMessage() {
        super(CARD);
    }
}
