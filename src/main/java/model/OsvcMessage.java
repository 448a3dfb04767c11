package model;

/**
 * A message for the customer-service desk; it is shown without content. The JSON conversion knows no type for it (0).
 */
public class OsvcMessage extends ChatPayload {

    @Override
    public int messageType() {
        return 0;
    }
}
