/*
 * Names the three track kinds a TrackInfo can carry: audio, video, subtitle.
 */
package app.menu;

public enum TrackType {
    AUDIO,
    VIDEO,
    SUBTITLE
}
