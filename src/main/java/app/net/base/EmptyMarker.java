/*
 * Declares an interface with no members to implement.
 */
package app.net.base;

public interface EmptyMarker {
}
