/*
 * Holds only when no matching state contributed any distance or time.
 */
package constraints.conditions;

import constraints.ValueSum;

public class EmptyCondition extends ConstraintCondition{
    @Override
    public boolean fullfilled(ValueSum sum) {
        return sum.getDistance() == 0 && sum.getTime() == 0;
    }
}
