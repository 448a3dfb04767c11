// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A shared location.
 */
public class LocationMessage extends model.LocationContent {

    public LocationMessage() {
        super(LOCATION);
    }
}
