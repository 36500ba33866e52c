/*
 * Empty interface with no methods, so implementing it adds a type and no behavior.
 */
package app.api2;

public interface TagMarkerOne {
}
