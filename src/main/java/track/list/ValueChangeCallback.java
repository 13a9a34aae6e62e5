/*
 * Single-method callback receiving an int position, shaped like OptionChangeCallback.
 */
package track.list;

public interface ValueChangeCallback {
    void onSelect(int position);
}
