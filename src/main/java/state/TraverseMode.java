/*
 * Names the modes a leg can be travelled by and groups them: only CAR counts as driving, and every
 * mode from TRAM through TRANSIT counts as transit.
 */
package state;

public enum TraverseMode {
    WALK,
    BICYCLE,
    CAR,
    TRAM,
    SUBWAY,
    RAIL,
    BUS,
    FERRY,
    CABLE_CAR,
    GONDOLA,
    FUNICULAR,
    AIRPLANE,
    TRANSIT,
    LEG_SWITCH;

    public boolean isDriving(){
        return this == CAR;
    }

    public boolean isTransit(){
        return switch (this){
            case TRAM, SUBWAY, RAIL, BUS, FERRY, CABLE_CAR, GONDOLA, FUNICULAR, AIRPLANE, TRANSIT -> true;
            default -> false;
        };
    }
}
