/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package track.list;

public interface TrackTag {
}
