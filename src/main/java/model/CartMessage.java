package model;

/**
 * A shopping-cart message; it is sent but not kept in the conversation. The JSON conversion knows no type for it (0).
 */
public class CartMessage extends ChatPayload {

    @Override
    public int messageType() {
        return 0;
    }
}
