package model;

/** A place with its coordinates read through getters. */
public class Location extends LocationData {

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
