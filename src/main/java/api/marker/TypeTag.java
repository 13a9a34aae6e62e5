package api.marker;

/**
 * Marker interface.
 */
public interface TypeTag {
}
