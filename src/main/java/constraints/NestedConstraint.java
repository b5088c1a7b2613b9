/*
 * Combines child constraints with AND or OR, evaluating each against the same state.
 */
package constraints;

import java.util.List;

import state.SimpleState;

public class NestedConstraint extends Constraint {
    List<Constraint> constraints;

    boolean isOperatorAnd;

    public NestedConstraint(List<Constraint> constraints, boolean isOperatorAnd){
        this.constraints = constraints;
        this.isOperatorAnd = isOperatorAnd;
    }

    @Override
    public boolean fullfilled(SimpleState s) {
        // Seeding with the operator's identity makes an empty AND true and an empty OR false;
        // short-circuiting skips the remaining children once the result is settled.
        boolean result = isOperatorAnd;
        for(Constraint constraint : constraints){
            if(isOperatorAnd){
                result = result && constraint.fullfilled(s);

            }else{
                result = result || constraint.fullfilled(s);
            }
        }
        return result;
    }
}
