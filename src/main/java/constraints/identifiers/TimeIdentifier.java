/*
 * Matches states whose time lies in the closed range from start to end, in the same units as the
 * state's time.
 */
package constraints.identifiers;

import state.SimpleState;

public class TimeIdentifier extends ConstraintIdentifier {
    long start;
    long end;

    public TimeIdentifier(long start, long end){
        this.start = start;
        this.end = end;
    }


    @Override
    public boolean matches(SimpleState s) {
        return start <= s.getTime() && s.getTime() <= end;
    }
}
