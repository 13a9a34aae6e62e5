/*
 * Empty subclass of Gson's TypeToken, which carries type information for deserialization.
 */
package app.menu;

import com.google.gson.reflect.TypeToken;

public final class DeviceServiceConnection extends TypeToken {
}
