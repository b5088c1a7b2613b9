/*
 * Combines child conditions on one sum with AND or OR, starting from the operator's identity so an
 * empty AND holds and an empty OR fails; it has only the default constructor, so its fields are
 * set from JSON.
 */
package constraints.conditions;

import constraints.ValueSum;

import java.util.List;

public class NestedConstraintCondition extends ConstraintCondition {
    List<ConstraintCondition> conditions;
    boolean isOperatorAnd;

    @Override
    public boolean fullfilled(ValueSum sum) {
        boolean result = isOperatorAnd;
        for(ConstraintCondition condition : conditions){
            if(isOperatorAnd){
                result = result && condition.fullfilled(sum);

            }else{
                result = result || condition.fullfilled(sum);
            }
        }
        return result;
    }
}
