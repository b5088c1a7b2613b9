/*
 * Holds one latitude and longitude pair, fixed by the constructor.
 */
package constraints.identifiers;

public class Coordinates {
    double lat;
    double lon;

    public Coordinates(double lat, double lon){
        this.lat = lat;
        this.lon = lon;
    }
}
