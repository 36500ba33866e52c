package app.api2;

/**
 * Marker interface.
 */
public interface ModuleMarker {
}
