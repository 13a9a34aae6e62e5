/*
 * Empty dialog subclass that passes null to the base dialog constructor.
 */
package app.live.ui;

public final class PlaybackBinding extends BaseDialog {
    protected PlaybackBinding() {
        super(null);
    }
}
