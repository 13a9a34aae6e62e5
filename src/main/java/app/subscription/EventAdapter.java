/*
 * Implements LastChangeListener with one adapter per integer channel, which is fixed at
 * construction. Each of the four listener callbacks reads that channel into a local and does
 * nothing else. The private clear and change helpers have empty bodies and are not called from
 * within this class.
 */
package app.subscription;

import org.fourthline.cling.support.lastchange.EventedValue;

public final class EventAdapter implements LastChangeListener {
    /**
     * Set once by the constructor and read by every listener callback.
     */
    public final int channel;
    public EventAdapter(final int channel) {
        this.channel = channel;
    }
    private final void clearGravity() {

    }
    private final void clearPadding() {

    }
    private final void clearShape() {

    }
    private final void clearTextStyle() {

    }
    private final void clearAppearance() {

    }
    private final void clearState() {

    }
    private final void onStateChanged(final String message, final EventedValue newValue) {

    }
    private final void onExtendedChange(final String destination, final EventedValue properties) {

    }

    /**
     * Neither the tag nor the evented value is read, so a call leaves the adapter's state
     * unchanged.
     */
    @Override
    public final void onLastChange(final String tag, final EventedValue eventedValue) {
        int i = channel;
    }
    @Override
    public final void onReset() {
        int i = channel;
    }
    @Override
    public final void onStop() {
        int i = channel;
    }

    @Override
    public final void onPause() {
        int i = channel;
    }
}
