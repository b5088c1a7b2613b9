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
        return true;
    }
}
