package app.data.remote.impl;

/**
 * Marker interface.
 */
public interface ApiTag {
}
