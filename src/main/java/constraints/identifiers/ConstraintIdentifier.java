/*
 * Abstract test of whether a single route state counts toward a sum.
 */
package constraints.identifiers;

import state.SimpleState;

public abstract class ConstraintIdentifier {
    public abstract boolean matches(SimpleState s);
}
