/*
 * Keeps ServiceRegistry's connectedDevices set in step with bound services, adding the
 * PxpUtil.trans result for a component on connect and removing it on disconnect.
 */
package app.player;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.forcetech.service.PxpUtil;

import java.util.HashSet;

import app.service.ServiceRegistry;

public final class DeviceServiceConnection implements ServiceConnection {
    public final ServiceRegistry binding;

    public DeviceServiceConnection(ServiceRegistry controllerBinding) {
        this.binding = controllerBinding;
    }

    /**
     * Because connectedDevices is used as a HashSet, a repeated connect for an equal key adds
     * nothing, and the binder is not kept.
     */
    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName cn, IBinder binder) {
        ((HashSet) this.binding.connectedDevices).add(PxpUtil.trans(cn));
    }

    /**
     * Removing an absent key leaves the set unchanged.
     */
    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName cn) {
        ((HashSet) this.binding.connectedDevices).remove(PxpUtil.trans(cn));
    }
}
