/*
 * Plain data holder with two strings and a Cling UPnP Device.
 */
package app.menu;

import org.fourthline.cling.model.meta.Device;

public final class ConfigurablePlayer {
    public String activity;
    public String categoryRecycler;
    public Device loadingText;
}
