/*
 * Runnable that hands one device event to the relay's connection: kind 0 reports a removal, any
 * other kind an addition.
 */
package upnp.config

import org.fourthline.cling.model.meta.Device

class DeviceEventTask(val relay: DeviceEventRelay, val device: Device, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                relay.connection.onDeviceRemoved(device)
            }
            else -> {
                relay.connection.onDeviceAdded(device)
            }
        }
    }

}
