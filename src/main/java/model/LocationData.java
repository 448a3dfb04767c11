package model;

/**
 * A place: its coordinates, its label and a link to it.
 */
public class LocationData {
    public double latitude;
    public double longitude;
    public String label;
    public String url;
}
