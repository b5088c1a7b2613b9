/*
 * Top-level holder for the constraint list, matching the JSON object that ConstraintController
 * deserializes; the single-constraint constructor wraps one constraint in a new one-element list.
 */
package constraints;

import java.util.ArrayList;
import java.util.List;

public class ConstraintWrapper {

    List<Constraint> constraints;

    public ConstraintWrapper(Constraint constraint){
        List<Constraint> constraints = new ArrayList<Constraint>();
        constraints.add(constraint);
        this.constraints = constraints;
    }

    public ConstraintWrapper(List<Constraint> constraints){
        this.constraints = constraints;
    }


    public List<Constraint> getConstraints() {
        return constraints;
    }

    public void setConstraints(List<Constraint> constraints) {
        this.constraints = constraints;
    }
}
