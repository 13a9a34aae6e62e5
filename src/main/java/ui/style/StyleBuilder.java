/*
 * Collects drawing attributes in mutable public fields and passes the builder itself to a
 * StyledDrawable. build sets the shape, background colour and label, then constructs the drawable
 * from this builder, so any fields set before the call are also available to it.
 */
package ui.style;

import android.graphics.Typeface;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

public final class StyleBuilder {

    public Typeface typeface;
    public String label;
    public int backgroundColor;
    public int textColor;
    public int padding;
    public int gravity;
    public int textStyle;
    public RectShape shape;

    public StyleBuilder() {
    }

    public final StyledDrawable build(final int backgroundColor, final int paddingDp, final String label) {
        // paddingDp becomes only the corner radius, not the padding field, and is used unscaled;
        // for example, 8 gives a radius of 8 at every corner.
        final float padding = paddingDp;
        // the same corner radius for all four corners (x and y of each)
        final float[] outerRadius = new float[]{padding, padding, padding, padding, padding, padding, padding, padding};
        // Null inset and inner radii give a solid rounded rectangle with no inner cut-out.
        this.shape = new RoundRectShape(outerRadius, null, null);
        this.backgroundColor = backgroundColor;
        this.label = label;

        return new StyledDrawable(this);
    }

}
