// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A place on the map, with a title and a link.
 */
public class Location extends model.Location {

    /** The label, under the name the JSON conversion uses. */
    public String getTitle() {
        return label;
    }

    public void setTitle(String title) {
        label = title;
    }
}
