/*
 * Combines child identifiers with AND or OR, for example a transport mode restricted to a time
 * window.
 */
package constraints.identifiers;

import java.util.List;

import state.SimpleState;

public class NestedConstraintIdentifier extends ConstraintIdentifier {

    List<ConstraintIdentifier> identifiers;

    boolean isOperatorAnd;

    public NestedConstraintIdentifier(List<ConstraintIdentifier> identifiers, boolean isOperatorAnd){
        this.identifiers = identifiers;
        this.isOperatorAnd = isOperatorAnd;
    }

    @Override
    public boolean matches(SimpleState s) {
        // Starts from the operator's identity, so an empty AND matches every state and an empty OR
        // matches none; && and || stop calling children once the result is settled.
        boolean result = isOperatorAnd;
        for(ConstraintIdentifier identifier : identifiers){
            if(isOperatorAnd){
                result = result && identifier.matches(s);

            }else{
                result = result || identifier.matches(s);
            }
        }
        return result;
    }
}
