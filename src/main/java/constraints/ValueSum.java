/*
 * Holds a distance in metres and a time in milliseconds, each exposed by a getter.
 */
package constraints;

public class ValueSum {
    // metres
    double distance;
    // milliseconds
    long time;

    public double getDistance() {
        return distance;
    }

    public long getTime() {
        return time;
    }
}
