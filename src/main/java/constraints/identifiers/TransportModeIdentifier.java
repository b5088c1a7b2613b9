/*
 * Matches a state by the mode used to reach it, its back mode, against a configured transport
 * category.
 */
package constraints.identifiers;

import state.SimpleState;

public class TransportModeIdentifier extends ConstraintIdentifier {
    TransportModeEnum transportMode;
    public TransportModeIdentifier(TransportModeEnum transportMode){
        this.transportMode = transportMode;
    }

    @Override
    public boolean matches(SimpleState s) {
        return transportMode.equalsTraverseMode(s.getBackMode());
    }
}
