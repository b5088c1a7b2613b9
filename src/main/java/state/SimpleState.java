package state;

import java.util.UUID;

public class SimpleState {
    // epoch milliseconds
    long time;
    SimpleVertex vertex;
    SimpleState backState;
    TraverseMode backMode;
    // transit line by which the state was reached, such as "U6"
    String line;

    // not written by Gson, each state object gets its own
    transient UUID uuid = UUID.randomUUID();

    public long getTime() {
        return time;
    }

    public SimpleState getBackState() {
        return backState;
    }

    public TraverseMode getBackMode() {
        return backMode;
    }

    public String getLine() {
        return line;
    }

    public SimpleVertex getVertex() {
        return vertex;
    }

    public UUID getUuid() {
        return uuid;
    }

    /*
    Metres travelled on the edge from the back state's vertex to this vertex (haversine)
     */
    public double getDistance() {
        // A start state has no leg behind it, so it counts zero metres.
        if(backState == null){
            return 0;
        }
        // Haversine needs radians. The latitudes are converted before subtracting, the longitude
        // difference after, and both give the same angle.
        double lat1 = Math.toRadians(backState.vertex.lat);
        double lat2 = Math.toRadians(vertex.lat);
        double sinLat = Math.sin((lat2 - lat1) / 2);
        double sinLon = Math.sin(Math.toRadians(vertex.lon - backState.vertex.lon) / 2);
        double a = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLon * sinLon;
        // 6371000 is the mean Earth radius in metres. For example, 0.01 degrees of latitude gives
        // about 1112 m.
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
