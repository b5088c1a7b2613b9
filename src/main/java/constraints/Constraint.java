/*
 * Abstract test that decides whether a route state satisfies a constraint.
 */
package constraints;

import state.SimpleState;

public abstract class Constraint {
    public abstract boolean fullfilled(SimpleState s);
}
