// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A place on the map, with a title and a link.
 */
public class Location {
    public double latitude;
    public double longitude;
    public String title;
    public String url;
}
