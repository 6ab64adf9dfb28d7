/*
 * Declares an empty final class with no members; it cannot be subclassed.
 */
package app.conference.res;

public final class ResourceIndex {
}
