/*
 * Selects which summed quantity a value condition compares.
 */
package constraints.conditions;

public enum ValueConditionType {
    DISTANCE,
    TRAVEL_TIME;
}
