/*
 * Holds either a text or a number; the field the constructor doesn't set keeps its Java default.
 */
package app.menu;

public final class MenuValue {
    public String text;
    public int number;

    public MenuValue(String value) {
        this.text = value;
    }

    public MenuValue(int value) {
        this.number = value;
    }
}
