/*
 * Single-method callback that receives a list position on selection.
 */
package track.list;

public interface OptionChangeCallback {
    void onSelect(int position);
}
