/*
 * Singleton that passes UPnP device events to a list of listeners, filtered by the device type of
 * the last search. search stores the target type, reports and unregisters each registry device
 * that doesn't match it, then sends a search for that type or for all devices. onDeviceAdded and
 * onDeviceRemoved forward an event only when no type is set or the device's type matches. A newly
 * registered listener is first sent every registered device.
 */
package upnp.config

import app.subscription.DeviceState
import cast.CastServiceType
import org.fourthline.cling.android.AndroidUpnpService
import org.fourthline.cling.model.message.header.STAllHeader
import org.fourthline.cling.model.message.header.UDADeviceTypeHeader
import org.fourthline.cling.model.message.header.UpnpHeader
import org.fourthline.cling.model.meta.Device
import org.fourthline.cling.model.types.DeviceType
import org.fourthline.cling.model.types.UDADeviceType
import org.fourthline.cling.model.types.UDAServiceType

object DeviceServiceConnection : DeviceListener {

    /**
     * While null, search returns at once and registerDeviceListener replays nothing.
     */
    var dividerLayout: AndroidUpnpService? = null

    /**
     * Null lets every device type through the filters below.
     */
    var currentDate: DeviceType? = null

    init {
        UDADeviceType("MediaRenderer")
        UDADeviceType("MediaServer")
    }

    val categoryRecycler = UDAServiceType("AVTransport")
    val loadingText = UDAServiceType("RenderingControl")
    val loadingProgress = UDAServiceType("ContentDirectory")
    val menuRecycler = UDAServiceType("ConnectionManager")
    val groupList = CastServiceType("CastManager", 1)

    val channelList = DeviceEventRelay(this)
    val buttonLayout = DeviceEventBus()

    val listeners = ArrayList<DeviceListener>()

    val channelLayout = LinkedHashMap<Device, DeviceState?>()

    /**
     * The key stays in the map with a null value, or is added that way if it was absent.
     */
    fun markRemoved(device: Device) {
        (channelLayout[device] as DeviceState?)?.removed = true
        channelLayout[device] = null
    }

    fun search(targetType: DeviceType?) {

        val upnpService = dividerLayout?.get() ?: return

        // Set before the loop, so the loop and later callbacks use the new type.
        currentDate = targetType

        val allDevices = upnpService.registry.devices
        if (allDevices != null) {
            // With a null target, every device is collected, so search(null) empties the registry
            // before its all-device search.
            val toRemove = ArrayList<Device>()
            for (device in allDevices) {
                if (currentDate != null && currentDate == device.type) {
                    // devices of the searched type stay registered
                } else {
                    toRemove.add(device)
                }
            }
            for (device in toRemove) {
                // Listeners are called directly, so the type filter in onDeviceRemoved does not
                // apply here.
                for (listener in listeners) {
                    listener.onDeviceRemoved(device)
                }
                upnpService.registry.removeDevice(device.identity.udn)
            }
        }

        val searchHeader: UpnpHeader<*> = if (targetType != null) {
            UDADeviceTypeHeader(targetType)
        } else {
            STAllHeader()
        }
        upnpService.controlPoint.search(searchHeader)
    }

    override fun onDeviceAdded(device: Device) {
        // For example, while a MediaRenderer search is active, a MediaServer device reaches no
        // listener.
        if (currentDate == null || currentDate == device.type) {
            for (listener in listeners) {
                listener.onDeviceAdded(device)
            }
        }
    }

    override fun onDeviceRemoved(item: Device) {
        if (currentDate == null || currentDate == item.type) {
            for (listener in listeners) {
                listener.onDeviceRemoved(item)
            }
        }
    }

    fun registerDeviceListener(theart: DeviceListener?) {
        if (theart == null) {
            return
        }
        // The replay skips the currentDate filter and also runs for a listener that is already in
        // the list.
        dividerLayout?.let {
            val allDevices = it.registry.devices ?: return@let
            for (device in allDevices) {
                theart.onDeviceAdded(device)
            }
        }
        if (!listeners.contains(theart)) {
            listeners.add(theart)
        }
    }

    fun unregisterListener(listener: DeviceListener) {
        listeners.remove(listener)
    }

}
