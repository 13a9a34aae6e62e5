/*
 * Mutable record of one media track: size, index, kind, language and selected flag.
 */
package app.menu;

public final class TrackInfo {
    public int width;
    public int height;
    public int index;
    public TrackType type;
    public String language;
    public boolean selected;
}
