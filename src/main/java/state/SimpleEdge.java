/*
 * Plain pair of endpoint vertices, from and to.
 */
package state;

public class SimpleEdge {
    SimpleVertex from;
    SimpleVertex to;
}
