package constraints.identifiers;

import java.util.List;

import state.SimpleState;

public class LocationIdentifier extends ConstraintIdentifier {
    List<Coordinates> coordinates;

    public LocationIdentifier(List<Coordinates> coordinates){
        this.coordinates = coordinates;
    }

    @Override
    public boolean matches(SimpleState s) {
        // ray casting: the vertex is inside when a ray from it crosses the polygon's edges an odd number of times
        double lat = s.getVertex().getLat();
        double lon = s.getVertex().getLon();
        boolean inside = false;
        // j trails i, so each pass tests the edge between consecutive points, and the first pass
        // closes the polygon from the last point to the first.
        for(int i = 0, j = coordinates.size() - 1; i < coordinates.size(); j = i++){
            Coordinates a = coordinates.get(i);
            Coordinates b = coordinates.get(j);
            // The first test excludes horizontal edges, so b.lat - a.lat is never zero in the
            // division.
            if((a.lat > lat) != (b.lat > lat) && lon < (b.lon - a.lon) * (lat - a.lat) / (b.lat - a.lat) + a.lon){
                inside = !inside;
            }
        }
        return inside;
    }
}
