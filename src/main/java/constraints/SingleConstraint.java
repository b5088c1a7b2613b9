/*
 * Sums distance and travel time over the states of a route that match an identifier, then tests
 * that sum with a condition. The sum for a state is built recursively from its back state and
 * memoised by state UUID, so states that share a prefix reuse earlier work.
 */
package constraints;

import constraints.conditions.ConstraintCondition;
import constraints.conditions.EmptyCondition;
import constraints.identifiers.ConstraintIdentifier;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import state.SimpleState;

public class SingleConstraint extends Constraint {


    ConstraintIdentifier identifier;
    ConstraintCondition condition;

    /**
     * Per-constraint memo from state UUID to accumulated sum; entries are never evicted.
     */
    Map<UUID, ValueSum> previousResults = new HashMap<>();

    long cacheHits = 0;
    long cacheMisses = 0;

    /*
    Used for GSON deserialization
     */
    public SingleConstraint(){
        this.previousResults = new HashMap<>();
    }


    public SingleConstraint(ConstraintIdentifier identifier, ConstraintCondition condition){
        this.identifier = identifier;
        this.condition = condition;
    }

    public SingleConstraint(ConstraintIdentifier identifier){
        this(identifier, new EmptyCondition());
    }

    @Override
    public boolean fullfilled(SimpleState s) {
        ValueSum sum = getSum(s);
        return condition.fullfilled(sum);
    }

    public ValueSum getSum(SimpleState s){
        if(s == null){
            return new ValueSum();
        }

        if(previousResults.containsKey(s.getUuid())){
            return previousResults.get(s.getUuid());
        }else{
            // Recursion runs back to the start of the chain, where a null back state yields a zero
            // sum.
            ValueSum backSum = getSum(s.getBackState());
            // copy so the cached sum of the back state is not modified
            ValueSum sum = new ValueSum();
            sum.distance = backSum.distance;
            sum.time = backSum.time;
            if(identifier.matches(s)){
                sum.distance += s.getDistance();
                // The first state has no predecessor, so only its distance counts; e.g. back time
                // 100 and this time 160 add 60.
                if(s.getBackState() != null){
                    sum.time += s.getTime() - s.getBackState().getTime();
                }
            }
            previousResults.put(s.getUuid(), sum);
            return sum;
        }
    }


}
