/*
 * Declares callbacks that receive a device when it is added or removed.
 */
package upnp.config;

import org.fourthline.cling.model.meta.Device;

public interface DeviceListener {
    void onDeviceAdded(Device device);
    void onDeviceRemoved(Device device);
}
