/*
 * Abstract test on the distance and time summed by a constraint.
 */
package constraints.conditions;

import constraints.ValueSum;

public abstract class ConstraintCondition {
    public abstract boolean fullfilled(ValueSum sum);
}
