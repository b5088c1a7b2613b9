/*
 * Coarse transport categories, each mapped onto one or more traverse modes, with driving and
 * transit decided by the mode itself.
 */
package constraints.identifiers;

import state.TraverseMode;

public enum TransportModeEnum {
    BIKE,
    CAR,
    WALK,
    PUBLIC_TRANSPORT;
    public boolean equalsTraverseMode(TraverseMode mode){
        // A state with no back mode matches no category.
        if(mode == null){
            return false;
        }
        switch (this){
            case BIKE:
                return mode == TraverseMode.BICYCLE;
            case CAR:
                return mode.isDriving();
            case WALK:
                return mode == TraverseMode.WALK;
            case PUBLIC_TRANSPORT:
                return mode.isTransit();
        }
        return true;
    }
}
