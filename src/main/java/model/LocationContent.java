/*
 * Holds a shared location message's place; subclasses pass their message type to the base
 * constructor.
 */
package model;

/**
 * A shared location.
 */
public abstract class LocationContent extends chatmodel.Message {
    public chatmodel.Location location;

    public Location getLocation() {
        return location;
    }


    protected LocationContent(int type) {
        super(type);
    }
}
