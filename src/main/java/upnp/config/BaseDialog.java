/*
 * Adjusts the Cling Android UPnP service configuration according to an integer mode chosen at
 * construction. Mode 1 shortens the alive interval to 5000 ms. Mode 0 limits the exclusive service
 * types to four types from DeviceServiceConnection. Any other combination of mode and setting uses
 * the superclass default.
 */
package upnp.config;

import org.fourthline.cling.android.AndroidUpnpServiceConfiguration;
import org.fourthline.cling.model.types.ServiceType;

public final class BaseDialog extends AndroidUpnpServiceConfiguration {
    public final int activity;
    public BaseDialog(final int activity) {
        this.activity = activity;
    }
    @Override
    public int getAliveIntervalMillis() {
        // For example, activity 1 returns 5000, while activity 0 or 2 returns the inherited
        // interval.
        switch (activity) {
            default:
                return super.getAliveIntervalMillis();
            case 1:
                return 5000;
        }


    }
    @Override
    public ServiceType[] getExclusiveServiceTypes() {

        switch (activity) {
            default:
                return super.getExclusiveServiceTypes();
            case 0:
                // A new four-element array is built on each call.
                return new ServiceType[] {DeviceServiceConnection.SERVICE_TYPE_1, DeviceServiceConnection.SERVICE_TYPE_2, DeviceServiceConnection.SERVICE_TYPE_3, DeviceServiceConnection.SERVICE_TYPE_4};
        }

    }
}
