/*
 * Holds one vertex's longitude and latitude in degrees behind read-only getters.
 */
package state;

public class SimpleVertex {
    double lon;
    double lat;

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }
}
