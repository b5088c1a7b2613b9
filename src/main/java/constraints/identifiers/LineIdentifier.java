/*
 * Matches states whose line equals the configured string; a state without a line never matches.
 */
package constraints.identifiers;

import state.SimpleState;

public class LineIdentifier extends ConstraintIdentifier{
    String line;

    public LineIdentifier(String line){
        this.line = line;
    }

    @Override
    public boolean matches(SimpleState s) {
        return line.equals(s.getLine());
    }
}
