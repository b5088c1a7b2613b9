/*
 * Compares either the summed distance or the summed travel time against a bound, treated as a
 * minimum or a maximum.
 */
package constraints.conditions;

import constraints.ValueSum;

public class ValueCondition extends ConstraintCondition {
    ValueConditionType valueConditionType;
    double value;
    boolean minimum;


    public ValueCondition(ValueConditionType valueConditionType, double value, boolean minimum) {
        this.valueConditionType = valueConditionType;
        this.value = value;
        this.minimum = minimum;
    }

    @Override
    public boolean fullfilled(ValueSum sum) {
        double routeValue = 0;
        switch (this.valueConditionType){
            case DISTANCE -> routeValue = sum.getDistance();
            case TRAVEL_TIME -> routeValue = sum.getTime();
        }

        // Both bounds are inclusive: with value 300, a sum of exactly 300 passes as a minimum and
        // as a maximum.
        if(minimum){
            return routeValue >= value;
        }

        return routeValue <= value;
    }


}
