/*
 * Holds one compile-time constant, handclap, inlined into each class reading it.
 */
package app.conference.res;

public final class Raw
{
    public static final int handclap = 2131099652;
}
