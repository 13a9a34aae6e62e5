/*
 * Exposes native helpers to scripts running on a com.quickjs engine, one helper per instance. The
 * constructor fixes functionId, and the overridden dispatch method routes each call's JSObject and
 * JSArray to the matching branch. The branches cover HTTP requests, WebSocket registration, a
 * Hawk-persisted cache, hashing, Base64, cipher calls, and date and URL helpers. The WebSocket
 * branches share the name-keyed map in DismissListener.instance().sockets, so a socket must be
 * registered under a name before it can be sent to or checked. putCache and getCache share the
 * static ScrollSyncListenerC.cache object, and the same class also acts as an Interpolator by
 * handing the fraction to Transition.
 */
package app.display;

import android.net.Uri;
import android.util.Base64;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.orhanobut.hawk.Hawk;
import com.quickjs.JSArray;
import com.quickjs.JSFunction;
import com.quickjs.JSObject;
import com.quickjs.O00000OOoOOoOOOo00oo0000O00ooo0oO00O00oO_2;
import com.quickjs.O00000o00OOOOo0o00Oo00OooOoooOO0OOOoOoo0_2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.WebSocket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EpgTypeSelector implements O00000o00OOOOo0o00Oo00OooOoooOO0OOOoOoo0_2, Interpolator {
    /**
     * Chooses the branch of the dispatch switch for every call on this instance. Cases 0 to 27
     * each map to one helper, and any other value falls into the default branch, which returns
     * response headers.
     */
    public final int functionId;

    public EpgTypeSelector(int functionId) {
        this.functionId = functionId;
    }

    /**
     * Sends the body as a UTF-8 POST and returns the response text, with every line followed by
     * "\r\n". For example, a body of "a\nb" comes back as "a\r\nb\r\n". Position 1 is read as an
     * object and turned into JSON text when one is present there, otherwise as a string. Position
     * 2 is read as the body without any size check. Any IO or header-parsing failure is logged and
     * the result stays the empty string.
     */
    private final Object httpPost(final JSObject jsObject, final JSArray jsArray) {
        final String url = jsArray.getString(0);
        String headers;
        if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() > 1) {
            if (jsArray.O000000ooo0oOOoOo00ooOOOOooOoooOoo0oo00O(1) != null) {
                headers = jsArray.O000000ooo0oOOoOo00ooOOOOooOoooOoo0oo00O(1).O000000oOo0oOOOOoO0ooooo0oOOoO00Oo0Oo000().toString();
            }
            else {
                headers = jsArray.getString(1);
            }
        }
        else {
            headers = null;
        }
        final String body = jsArray.getString(2);
        String result = "";
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        InputStream inputStream = null;
        OutputStreamWriter writer = null;
        try {
            final StringBuffer sb = new StringBuffer();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // Each key of the header JSON becomes a request property. A value that is not a string
            // makes getString throw JSONException, which is handled below.
            if (headers != null) {
                final JSONObject jsonObject = new JSONObject(headers);
                final Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    final String next = keys.next();
                    connection.setRequestProperty(next, jsonObject.getString(next));
                }
            }
            // Headers must be set before connect and the output stream is opened, because
            // HttpURLConnection refuses request properties once the request is under way.
            connection.connect();
            writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
            writer.write(body);
            writer.flush();
            // Reading the input stream is what completes the exchange. An error status raises
            // IOException here, so a failed request yields the empty string instead of an error
            // body.
            inputStream = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            while (true) {
                final String line = reader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
                sb.append("\r\n");
            }
            reader.close();
            inputStream.close();
            writer.close();
            connection.disconnect();
            result = sb.toString();
        }
        catch (final IOException ex) {
            ex.printStackTrace();
            ScrollSyncListenerE.log(1, "post网络请求失败" + ex.getMessage());
        }
        catch (final JSONException ex) {
            ScrollSyncListenerE.log(1, "pot网络请求header提取错误" + ex.getMessage());
            ex.printStackTrace();
        }
        finally {
            try {
                if (connection != null) {
                    connection.disconnect();
                }
                if (reader != null) {
                    reader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (writer != null) {
                    writer.close();
                }
            }
            catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    private final Object connectWebSocket(final JSObject jsObject, final JSArray jsArray) {
        final String string = jsArray.getString(0);
        JSObject headerObject;
        if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() > 1) {
            headerObject = jsArray.O000000ooo0oOOoOo00ooOOOOooOoooOoo0oo00O(1);
        }
        else {
            headerObject = null;
        }
        String name;
        if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() > 2) {
            name = jsArray.getString(2);
        }
        else {
            name = string;
        }
        // Enforces one socket per name: a second connect with the same name throws before any
        // network work is done.
        if (DismissListener.instance().sockets.containsKey(name)) {
            throw new RuntimeException(dividerLayout.text.concat("Error:", name, " WebSocket is existed"));
        }
        final String scheme = Uri.parse(string).getScheme();
        if (scheme != null && (scheme.equalsIgnoreCase("ws") || scheme.equalsIgnoreCase("wss"))) {
            final JSObject jsObject2 = new JSObject(jsObject.getContext());
            final DismissListener instance = DismissListener.instance();
            final Headers.Builder builder = new Headers.Builder();
            // Header values are copied into an OkHttp Headers builder. A JSON error while reading
            // them aborts the connect as a RuntimeException, before any socket is created.
            if (headerObject != null) {
                try {
                    final JSONObject headerJson = headerObject.O000000oOo0oOOOOoO0ooooo0oOOoO00Oo0Oo000();
                    final Iterator<String> keys = headerJson.keys();
                    while (keys.hasNext()) {
                        final String next = keys.next();
                        builder.add(next, headerJson.getString(next));
                    }
                }
                catch (final JSONException cause) {
                    throw new RuntimeException(cause);
                }
            }
            // The listener gets the same name as the map key, so events can be tied to this entry.
            final RecyclerPopup listener = new RecyclerPopup(name);
            final Headers headers = builder.build();
            final Request request = new Request.Builder().url(string).headers(headers).build();
            final WebSocket webSocket = instance.client.newWebSocket(request, listener);
            final ConcurrentHashMap<String, EventRouter> concurrentHashMap = instance.sockets;
            final EventRouter value = new EventRouter();
            value.socket = webSocket;
            value.listener = listener;
            // The entry is stored before bindSocket runs, so a has or send call for this name
            // succeeds from this point on.
            concurrentHashMap.put(name, value);
            instance.bindSocket(jsObject2, webSocket, listener);
            return jsObject2;
        }
        throw new RuntimeException("Error: url scheme error");
    }

    /**
     * Creates no connection. It looks up an already registered name and binds a fresh JS object to
     * the stored socket and listener, so several script objects can share one socket. An unknown
     * name throws RuntimeException.
     */
    private final Object sendWebSocket(final JSObject jsObject, final JSArray jsArray) {
        final String string = jsArray.getString(0);
        final JSObject jsObject2 = new JSObject(jsObject.getContext());
        final DismissListener instance = DismissListener.instance();
        final ConcurrentHashMap<String, EventRouter> sockets = instance.sockets;
        if (!sockets.containsKey(string)) {
            throw new RuntimeException(dividerLayout.text.concatPair(string, " WebSocket is not existed"));
        }
        final EventRouter eventRouter = Objects.requireNonNull(sockets.get(string));
        final EventRouter sameRouter = Objects.requireNonNull(sockets.get(string));
        instance.bindSocket(jsObject2, eventRouter.socket, sameRouter.listener);
        return jsObject2;
    }

    /**
     * Hashes position 0 with ScrollSyncListenerE.digest using the SHA-512 algorithm name. Cases
     * 11, 13 and 20 make the same call with SHA-256, MD5 and SHA-1.
     */
    private final Object sha512(final JSObject jsObject, final JSArray jsArray) {
        return ScrollSyncListenerE.digest(jsArray.getString(0), "SHA-512");
    }

    /**
     * Accepts only a call that the count check reports as zero, and throws otherwise. It builds a
     * JS object whose connect, has and get properties are JSFunctions wrapping the
     * ScrollSyncListenerE function fields, each bound to the caller's context.
     */
    private final Object createSocketObject(final JSObject jsObject, final JSArray jsArray) {
        if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() == 0) {
            final JSObject jsObject2 = new JSObject(jsObject.getContext());
            jsObject2.O000000o0ooOOOOoO0OO0000OOOoo0oo0OOOOoo0("connect", new JSFunction(jsObject.getContext(), ScrollSyncListenerE.connectFn));
            jsObject2.O000000o0ooOOOOoO0OO0000OOOoo0oo0OOOOoo0("has", new JSFunction(jsObject.getContext(), ScrollSyncListenerE.hasFn));
            jsObject2.O000000o0ooOOOOoO0OO0000OOOoo0oo0OOOOoo0("get", new JSFunction(jsObject.getContext(), ScrollSyncListenerE.getFn));
            return jsObject2;
        }
        throw new RuntimeException("Error: Too many Parameters");
    }

    private final Object md5(final JSObject jsObject, final JSArray jsArray) {
        return ScrollSyncListenerE.digest(jsArray.getString(0), "MD5");
    }

    /**
     * Stores a value under a key with an expiry stamp. Position 2 is added to the current time in
     * milliseconds after truncation to long. For example, 60000 stored at time T gives a stamp of
     * T+60000, and 0 gives a stamp of 0, which getCache treats as never expiring. The whole cache
     * is then rewritten to Hawk as text under "cacheData", and the full cache object is returned.
     * A JSON error returns null.
     */
    private final Object putCache(final JSObject jsObject, final JSArray jsArray) {
        try {
            final String key = jsArray.getString(0);
            final String value = jsArray.getString(1);
            final double ttl = jsArray.getDouble(2);
            // Creates the shared cache on first use, so putCache works even when no cache has been
            // loaded yet.
            if (ScrollSyncListenerC.cache == null) {
                ScrollSyncListenerC.cache = new JSONObject();
            }
            final long expireAt = (long) ttl + System.currentTimeMillis();
            long time;
            if (ttl == 0.0) {
                time = 0L;
            }
            else {
                time = expireAt;
            }
            final JSONObject entry = new JSONObject();
            entry.put("value", value);
            entry.put("time", time);
            ScrollSyncListenerC.cache.put(key, entry);
            AppConfig.instance();
            Hawk.put("cacheData", ScrollSyncListenerC.cache.toString());
            return ScrollSyncListenerC.cache;
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the stored value for position 0, or null when the cache is absent, the key is
     * missing, or the entry has expired. A missing key makes getJSONObject throw JSONException,
     * and the empty catch turns that into null.
     */
    private final Object getCache(final JSObject jsObject, final JSArray jsArray) {
        Object obj = null;
        try {
            final String string = jsArray.getString(0);
            if (ScrollSyncListenerC.cache != null) {
                final JSONObject jsonObject = ScrollSyncListenerC.cache.getJSONObject(string);
                final long time = jsonObject.getLong("time");
                // A stamp of 0 never expires. Any other stamp at or before now counts as expired,
                // so that entry is removed from the in-memory object and null is returned.
                if (time <= System.currentTimeMillis() && time != 0L) {
                    ScrollSyncListenerC.cache.remove(string);
                }
                else {
                    obj = jsonObject.get("value");
                }
            }
        }
        catch (JSONException ex) {}
        return obj;
    }

    /**
     * Uri.getQueryParameter returns the decoded value of the first parameter with that name, or
     * null when there is none.
     */
    private final Object getUrlQueryParam(final JSObject jsObject, final JSArray jsArray) {
        final String string = jsArray.getString(0);
        final String name = jsArray.getString(1);
        return Uri.parse(string).getQueryParameter(name);
    }

    /**
     * Flag 0 is Base64.DEFAULT, which wraps output lines and ends them with a newline. The input
     * bytes come from the platform default charset.
     */
    private final Object base64Encode(final JSObject jsObject, final JSArray jsArray) {
        return Base64.encodeToString(jsArray.getString(0).getBytes(), 0);
    }

    /**
     * Decodes with the default flags and builds a String in the platform default charset.
     * Malformed input is logged and gives null instead of an exception.
     */
    private final Object base64Decode(final JSObject jsObject, final JSArray jsArray) {
        final String string = jsArray.getString(0);
        try {
            return new String(Base64.decode(string, 0));
        }
        catch (Exception ex) {
            dividerLayout.text.log(ex, new StringBuilder("Base64\u89e3\u7801\u9519\u8bef"), 1);
            return null;
        }
    }

    /**
     * A purely lexical check. The text must be non-blank, its length must be a multiple of 4, and
     * every character must be a letter, a digit, '+', '/' or '='. For example, "QUJD" passes,
     * "QUJ" fails on length, and "QU J" fails on the space. Null and blank input give false.
     */
    private final Object isBase64(final JSObject jsObject, final JSArray jsArray) {
        boolean valid = false;
        final String string = jsArray.getString(0);
        if (string != null && !string.trim().isEmpty() && string.length() % 4 == 0) {
            for (final char c : string.toCharArray()) {
                if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z') && (c < '0' || c > '9') && c != '+' && c != '/' && c != '=') {
                    return valid;
                }
            }
            valid = true;
        }
        return valid;
    }

    private final Object sha1(final JSObject jsObject, final JSArray jsArray) {
        return ScrollSyncListenerE.digest(jsArray.getString(0), "SHA-1");
    }

    /**
     * Reads positions 0 to 2 as strings, an optional int at 3 that defaults to 0, and an optional
     * string at 4 that defaults to null. It passes them to ScrollSyncListenerE.encrypt in the
     * order (0, 4, 2, 1, 3). Checked crypto exceptions come back as text starting "opensslEncrypt
     * Error" and a full-width colon, so callers can tell a failure only by that prefix.
     */
    private final Object opensslEncrypt(final JSObject jsObject, final JSArray jsArray) {
        try {
            final String string = jsArray.getString(0);
            final String string2 = jsArray.getString(1);
            final String string3 = jsArray.getString(2);
            int option = 0;
            if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() > 3) {
                option = jsArray.O000000ooOO0oOoOo00OoooOOo0OO00o0000o0oO(3);
            }
            String padding = null;
            if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() > 4) {
                padding = jsArray.getString(4);
            }
            return ScrollSyncListenerE.encrypt(string, padding, string3, string2, option);
        }
        catch (InvalidAlgorithmParameterException | NoSuchPaddingException | NoSuchAlgorithmException
                | InvalidKeyException | IllegalBlockSizeException | BadPaddingException ex) {
            return "opensslEncrypt Error\uff1a" + ex.getMessage();
        }
    }

    /**
     * Mirrors opensslEncrypt in argument order and defaults, but calls
     * ScrollSyncListenerE.decrypt. Checked crypto exceptions come back as text starting
     * "opensslDecrypt Error".
     */
    private final Object opensslDecrypt(final JSObject jsObject, final JSArray jsArray) {
        try {
            final String string = jsArray.getString(0);
            final String string2 = jsArray.getString(1);
            final String string3 = jsArray.getString(2);
            int option = 0;
            if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() > 3) {
                option = jsArray.O000000ooOO0oOoOo00OoooOOo0OO00o0000o0oO(3);
            }
            String padding = null;
            if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() > 4) {
                padding = jsArray.getString(4);
            }
            return ScrollSyncListenerE.decrypt(string, padding, string3, string2, option);
        }
        catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException
                | InvalidKeyException | IllegalBlockSizeException | BadPaddingException ex) {
            return "opensslDecrypt Error\uff1a" + ex.getMessage();
        }
    }

    /**
     * Reads two strings and two required ints at positions 2 and 3, plus an optional string at 4.
     * It passes them to ScrollSyncListenerE.keyedCipher with the ints first. Exceptions are not
     * caught here.
     */
    private final Object opensslKeyedCipher(final JSObject jsObject, final JSArray jsArray) {
        final String string = jsArray.getString(0);
        final String string2 = jsArray.getString(1);
        final int first = jsArray.O000000ooOO0oOoOo00OoooOOo0OO00o0000o0oO(2);
        final int second = jsArray.O000000ooOO0oOoOo00OoooOOo0OO00o0000o0oO(3);
        String padding = null;
        if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() > 4) {
            padding = jsArray.getString(4);
        }
        return ScrollSyncListenerE.keyedCipher(first, second, string, string2, padding);
    }

    /**
     * Takes the same arguments as opensslKeyedCipher and makes the same keyedCipher call. It
     * serves case 25, while opensslKeyedCipher serves case 24.
     */
    private final Object opensslKeyedCipherAlt(final JSObject jsObject, final JSArray jsArray) {
        final String string = jsArray.getString(0);
        final String string2 = jsArray.getString(1);
        final int first = jsArray.O000000ooOO0oOoOo00OoooOOo0OO00o0000o0oO(2);
        final int second = jsArray.O000000ooOO0oOoOo00OoooOOo0OO00o0000o0oO(3);
        String padding = null;
        if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() > 4) {
            padding = jsArray.getString(4);
        }
        return ScrollSyncListenerE.keyedCipher(first, second, string, string2, padding);
    }

    /**
     * Returns true only when the text has at least one non-whitespace character and the whole
     * string parses as a JSONObject. Null, empty or whitespace-only text gives false without any
     * parsing. A parse failure also leaves false, because the exception skips the assignment.
     */
    private final Object isJsonObject(final JSObject jsObject, final JSArray jsArray) {
        boolean isObject = false;
        final String string = jsArray.getString(0);
        try {
            int length;
            if (string == null) {
                length = 0;
            }
            else {
                length = string.length();
            }
            if (length != 0) {
                // The loop only finds the first non-blank character. Parsing runs at most once, on
                // the full string, and the loop then stops.
                for (int i = 0; i < length; ++i) {
                    if (!Character.isWhitespace(string.charAt(i))) {
                        new JSONObject(string);
                        isObject = true;
                        break;
                    }
                }
            }
        }
        catch (Exception ex) {}
        return isObject;
    }

    /**
     * Any exception thrown while building the JSONArray leaves the result false, so a malformed
     * string or null gives false instead of an error.
     */
    private final Object isJsonArray(final JSObject jsObject, final JSArray jsArray) {
        boolean isArray = false;
        final String string = jsArray.getString(0);
        try {
            new JSONArray(string);
            isArray = true;
        }
        catch (Exception ex) {}
        return isArray;
    }

    // Each functionId selects one helper exposed to scripts.
    @Override
    public Object O0000000Oo0o0O00ooOooooooO0000Oo0oO0O0oO(final JSObject jsObject, final JSArray jsArray) {
        // The default branch comes first in source order, but it runs only when no numbered case
        // matches.
        switch (this.functionId) {
            default: {
                // Sends the request and returns only the response headers as JSON text.
                final String url = jsArray.getString(0);
                HttpURLConnection connection = null;
                String result = null;
                String headerText;
                // Position 1 supplies the headers. When an object is present there, it is turned
                // into JSON text, otherwise the value is read as a string. The header text is null
                // when the count check returns 1 or less.
                if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() > 1) {
                    if (jsArray.O000000ooo0oOOoOo00ooOOOOooOoooOoo0oo00O(1) != null) {
                        headerText = jsArray.O000000ooo0oOOoOo00ooOOOOooOoooOoo0oo00O(1).O000000oOo0oOOOOoO0ooooo0oOOoO00Oo0Oo000().toString();
                    }
                    else {
                        headerText = jsArray.getString(1);
                    }
                }
                else {
                    headerText = null;
                }
                // Redirects are followed unless a boolean is given at position 2. Position 3 sets
                // the method, defaulting to GET, and position 4 sets the body.
                final boolean followRedirects = jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() <= 2 || jsArray.O000000ooO00OO0OoOO0OO0o00000oo000oo0oO0(2);
                String method;
                if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() > 3) {
                    method = jsArray.getString(3);
                }
                else {
                    method = "GET";
                }
                String body;
                if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() > 4) {
                    body = jsArray.getString(4);
                }
                else {
                    body = null;
                }
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setInstanceFollowRedirects(followRedirects);
                    connection.setRequestMethod(method.toUpperCase());
                    HashMap<String, String> requestHeaders = new HashMap<>();
                    if (headerText != null) {
                        try {
                            final JSONObject jsonObject = new JSONObject(headerText);
                            final Iterator<String> keys = jsonObject.keys();
                            while (keys.hasNext()) {
                                final String next = keys.next();
                                requestHeaders.put(next, jsonObject.getString(next));
                            }
                        }
                        catch (JSONException cause) {
                            throw new RuntimeException(cause);
                        }
                    }
                    else {
                        requestHeaders = null;
                    }
                    if (requestHeaders != null) {
                        for (final Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                            connection.setRequestProperty(entry.getKey(), entry.getValue());
                        }
                    }
                    // A body is written only for POST, ignoring case, and only when one was given.
                    // Its bytes come from the platform default charset.
                    if ("POST".equalsIgnoreCase(method) && body != null) {
                        connection.setDoOutput(true);
                        try (OutputStream outputStream = connection.getOutputStream()) {
                            outputStream.write(body.getBytes());
                            outputStream.flush();
                        }
                    }
                    connection.connect();
                    final Map<String, List<String>> headerFields = connection.getHeaderFields();
                    final JSONObject responseHeaders = new JSONObject();
                    // Builds one JSON entry per response header. HttpURLConnection reports the
                    // status line under a null key, which is stored as "null". A header with one
                    // value is stored as that string, and a header with several values is kept as
                    // the list.
                    for (final Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
                        String key = entry.getKey();
                        final List<String> list = entry.getValue();
                        Object headerValue = list;
                        if (key == null) {
                            key = "null";
                        }
                        if (list.size() <= 1) {
                            headerValue = list.get(0);
                        }
                        responseHeaders.put(key, headerValue);
                    }
                    // Only the headers are returned, serialized as JSON text. An IO or JSON
                    // failure leaves the result null, and the connection is closed either way.
                    result = responseHeaders.toString();
                }
                catch (IOException | JSONException ex) {
                    ex.printStackTrace();
                }
                finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return result;
            }
            case 27: {
                // Cases 27 down to 12 delegate to the helper methods above, with the same JSObject
                // and JSArray passed through unchanged.
                return this.isJsonArray(jsObject, jsArray);
            }
            case 26: {
                return this.isJsonObject(jsObject, jsArray);
            }
            case 25: {
                return this.opensslKeyedCipherAlt(jsObject, jsArray);
            }
            case 24: {
                return this.opensslKeyedCipher(jsObject, jsArray);
            }
            case 23: {
                return this.opensslDecrypt(jsObject, jsArray);
            }
            case 22: {
                return this.opensslEncrypt(jsObject, jsArray);
            }
            case 21: {
                return this.sha512(jsObject, jsArray);
            }
            case 20: {
                return this.sha1(jsObject, jsArray);
            }
            case 19: {
                return this.isBase64(jsObject, jsArray);
            }
            case 18: {
                return this.base64Decode(jsObject, jsArray);
            }
            case 17: {
                return this.base64Encode(jsObject, jsArray);
            }
            case 16: {
                return this.getUrlQueryParam(jsObject, jsArray);
            }
            case 15: {
                return this.getCache(jsObject, jsArray);
            }
            case 14: {
                return this.putCache(jsObject, jsArray);
            }
            case 13: {
                return this.md5(jsObject, jsArray);
            }
            case 12: {
                return this.createSocketObject(jsObject, jsArray);
            }
            case 11: {
                return ScrollSyncListenerE.digest(jsArray.getString(0), "SHA-256");
            }
            case 10: {
                return this.sendWebSocket(jsObject, jsArray);
            }
            case 9: {
                // Reports whether a WebSocket is registered under the name at position 0, without
                // checking whether that socket is still open.
                return DismissListener.instance().sockets.containsKey(jsArray.getString(0));
            }
            case 8: {
                return this.connectWebSocket(jsObject, jsArray);
            }
            // Parses position 0 with the pattern at position 1 and formats it with the pattern at
            // position 2. On the way it adds a whole number of days from position 3, using
            // Calendar field 5, which is the day of the month. The time zones at positions 4 and 5
            // apply only when given and non-empty. Adding 3 days to the 30th of a 31-day month
            // rolls over to the 2nd of the next month. Any failure is printed and gives null.
            case 7: {
                int days = 0;
                final String dateText = jsArray.getString(0);
                final String inputPattern = jsArray.getString(1);
                final String outputPattern = jsArray.getString(2);
                if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() >= 4) {
                    days = jsArray.O000000ooOO0oOoOo00OoooOOo0OO00o0000o0oO(3);
                }
                String formatted = null;
                String inputTimeZone;
                if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() >= 5) {
                    inputTimeZone = jsArray.getString(4);
                }
                else {
                    inputTimeZone = null;
                }
                String outputTimeZone;
                if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() >= 6) {
                    outputTimeZone = jsArray.getString(5);
                }
                else {
                    outputTimeZone = null;
                }
                try {
                    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputPattern);
                    if (inputTimeZone != null && !inputTimeZone.isEmpty()) {
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(inputTimeZone));
                    }
                    final Date parse = simpleDateFormat.parse(dateText);
                    // Calendar.getInstance uses the default zone, while the parsed Date is an
                    // absolute instant, so the day shift is applied in the default zone before
                    // reformatting.
                    final Calendar instance = Calendar.getInstance();
                    instance.setTime(parse);
                    instance.add(5, days);
                    final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(outputPattern);
                    if (outputTimeZone != null && !outputTimeZone.isEmpty()) {
                        simpleDateFormat2.setTimeZone(TimeZone.getTimeZone(outputTimeZone));
                    }
                    formatted = simpleDateFormat2.format(instance.getTime());
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return formatted;
            }
            // Divides the number at position 0 by 1000 and truncates it before formatting, so 1500
            // becomes 1 and 999 becomes 0. The optional string at position 2, or null, is passed
            // ahead of the format string.
            case 6: {
                final double millis = jsArray.getDouble(0);
                final String format = jsArray.getString(1);
                return ScrollSyncListenerE.formatTimestamp((long) (millis / 1000.0), (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() >= 3) ? jsArray.getString(2) : null, format);
            }
            // Parses the text at position 0 with the pattern at position 1 and returns the epoch
            // milliseconds as a Long. The zone at position 2 applies only when given and
            // non-empty. A ParseException gives -1, so callers cannot tell a failure apart from an
            // instant one millisecond before the epoch.
            case 5: {
                final String dateText = jsArray.getString(0);
                final String pattern = jsArray.getString(1);
                String timeZone;
                if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() >= 3) {
                    timeZone = jsArray.getString(2);
                }
                else {
                    timeZone = null;
                }
                final SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat(pattern);
                if (timeZone != null && !timeZone.isEmpty()) {
                    simpleDateFormat3.setTimeZone(TimeZone.getTimeZone(timeZone));
                }
                try {
                    return simpleDateFormat3.parse(dateText).getTime();
                }
                catch (ParseException cause) {
                    cause.printStackTrace();
                    return -1L;
                }
            }
            // Splits a URL into a JS object with the fields Scheme, Host, Port, Path, Query,
            // Fragment, FullPath, Params and UserInfo. Uri.getPort gives -1 when no port is
            // written in the URL.
            case 4: {
                final Uri parse = Uri.parse(jsArray.getString(0));
                final String scheme = parse.getScheme();
                final String host = parse.getHost();
                final int port = parse.getPort();
                String path = parse.getPath();
                // Path is trimmed to its directory, keeping the final '/', which has character
                // code 47, so "/a/b/c.html" becomes "/a/b/". A path of length 0 or 1 is kept as
                // is. FullPath keeps the untrimmed path.
                if (path != null && path.length() > 1) {
                    final int lastIndex = path.lastIndexOf(47);
                    if (lastIndex != -1) {
                        path = path.substring(0, lastIndex + 1);
                    }
                }
                final String query = parse.getQuery();
                final String fragment = parse.getFragment();
                // getQuery and getFragment return decoded text, so Query can differ from the raw
                // query that a caller sees in the URL.
                final String fullPath = parse.getPath();
                final String userInfo = parse.getUserInfo();
                final O00000OOoOOoOOOo00oo0000O00ooo0oO00O00oO_2 context = jsObject.getContext();
                final JSObject urlInfo = new JSObject(context);
                urlInfo.O000000oO0OOo0O00OoooOOoOO0o0o0000O0OOoO(scheme, "Scheme");
                urlInfo.O000000oO0OOo0O00OoooOOoOO0o0o0000O0OOoO(host, "Host");
                urlInfo.O000000oO0OOo0O00OoooOOoOO0o0o0000O0OOoO(port, "Port");
                urlInfo.O000000oO0OOo0O00OoooOOoOO0o0o0000O0OOoO(path, "Path");
                urlInfo.O000000oO0OOo0O00OoooOOoOO0o0o0000O0OOoO(query, "Query");
                urlInfo.O000000oO0OOo0O00OoooOOoOO0o0o0000O0OOoO(fragment, "Fragment");
                urlInfo.O000000oO0OOo0O00OoooOOoOO0o0o0000O0OOoO(fullPath, "FullPath");
                final O00000OOoOOoOOOo00oo0000O00ooo0oO00O00oO_2 paramsContext = jsObject.getContext();
                final JSONObject params = new JSONObject();
                if (query != null) {
                    try {
                        // Query pairs are split naively. The values are not URL-decoded, a '='
                        // inside a value cuts it short, and a pair without '=' gets an empty value.
                        final String[] split = query.split("&");
                        for (final String pair : split) {
                            final String[] split2 = pair.split("=");
                            params.put(split2[0], split2.length > 1 ? split2[1] : "");
                        }
                    }
                    catch (JSONException ex) {}
                }
                // Params is built in the same context as the other fields. A duplicate key in the
                // query keeps its last value, because each put replaces the earlier one.
                urlInfo.O000000o0ooOOOOoO0OO0000OOOoo0oo0OOOOoo0("Params", new JSObject(paramsContext, params));
                urlInfo.O000000oO0OOo0O00OoooOOoOO0o0o0000O0OOoO(userInfo, "UserInfo");
                return urlInfo;
            }
            // Reads the optional arguments at positions 2 to 5 but never uses them. Only the
            // header object at position 1 affects the outcome. A JSON error while copying the
            // headers returns a JSObject built from a null JSONObject.
            case 3: {
                jsArray.getString(0);
                JSObject headerObject;
                if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() > 1) {
                    headerObject = jsArray.O000000ooo0oOOoOo00ooOOOOooOoooOoo0oo00O(1);
                }
                else {
                    headerObject = null;
                }
                if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() > 2) {
                    jsArray.getString(2);
                }
                if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() > 3) {
                    jsArray.O000000ooOO0oOoOo00OoooOOo0OO00o0000o0oO(3);
                }
                if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() > 4) {
                    jsArray.getString(4);
                }
                if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() > 5) {
                    jsArray.O000000ooO00OO0OoOO0OO0o00000oo000oo0oO0(5);
                }
                final O00000OOoOOoOOOo00oo0000O00ooo0oO00O00oO_2 context = jsObject.getContext();
                final HashMap<String, String> requestHeaders = new HashMap<>();
                try {
                    if (headerObject != null) {
                        final JSONObject headerJson = headerObject.O000000oOo0oOOOOoO0ooooo0oOOoO00Oo0Oo000();
                        final Iterator<String> keys = headerJson.keys();
                        while (keys.hasNext()) {
                            final String next = keys.next();
                            requestHeaders.put(next, headerJson.getString(next));
                        }
                    }
                }
                catch (JSONException ex) {
                    return new JSObject(context, (JSONObject) null);
                }
                // No request is sent; once the headers are parsed this call fails.
                throw new NullPointerException();
            }
            case 2: {
                // POST with the URL at position 0, the headers at position 1 and the body at
                // position 2. See httpPost for the line handling and the failure value.
                return this.httpPost(jsObject, jsArray);
            }
            // Performs a full request and returns a JS object with the fields furl, code, headers
            // and body. The arguments are the URL, an optional method defaulting to GET, headers
            // as an object, an optional body, and an optional redirect flag that defaults to true.
            // The header position here is 2, while httpPost and the default branch read headers
            // from position 1.
            case 1: {
                final String url = jsArray.getString(0);
                String method;
                if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() > 1) {
                    method = jsArray.getString(1);
                }
                else {
                    method = "GET";
                }
                JSONObject result = null;
                HttpURLConnection connection = null;
                JSObject headerObject;
                if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() > 2) {
                    headerObject = jsArray.O000000ooo0oOOoOo00ooOOOOooOoooOoo0oo00O(2);
                }
                else {
                    headerObject = null;
                }
                String body;
                if (jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() > 3) {
                    body = jsArray.getString(3);
                }
                else {
                    body = null;
                }
                final boolean followRedirects = jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() <= 4 || jsArray.O000000ooO00OO0OoOO0OO0o00000oo000oo0oO0(4);
                final O00000OOoOOoOOOo00oo0000O00ooo0oO00O00oO_2 context = jsObject.getContext();
                final JSONObject response = new JSONObject();
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // The connect timeout is 5 seconds and the read timeout is 15 seconds. A
                    // timeout surfaces as an IOException and leaves the result null.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(15000);
                    connection.setInstanceFollowRedirects(followRedirects);
                    connection.setRequestMethod(method.toUpperCase());
                    HashMap<String, String> requestHeaders = new HashMap<>();
                    if (headerObject != null) {
                        try {
                            final JSONObject headerJson = headerObject.O000000oOo0oOOOOoO0ooooo0oOOoO00Oo0Oo000();
                            final Iterator<String> keys = headerJson.keys();
                            while (keys.hasNext()) {
                                final String next = keys.next();
                                requestHeaders.put(next, headerJson.getString(next));
                            }
                        }
                        catch (JSONException cause) {
                            throw new RuntimeException(cause);
                        }
                    }
                    else {
                        requestHeaders = null;
                    }
                    if (requestHeaders != null) {
                        for (final Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                            connection.setRequestProperty(entry.getKey(), entry.getValue());
                        }
                    }
                    if ("POST".equalsIgnoreCase(method) && body != null) {
                        connection.setDoOutput(true);
                        try (OutputStream outputStream = connection.getOutputStream()) {
                            outputStream.write(body.getBytes());
                            outputStream.flush();
                        }
                    }
                    connection.connect();
                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    InputStream inputStream = null;
                    // A failure while reading the body, such as an error status that makes
                    // getInputStream throw, is only printed. The code, headers and any partial
                    // body are still returned.
                    try {
                        inputStream = connection.getInputStream();
                        final byte[] buffer = new byte[1024];
                        while (true) {
                            final int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            byteArrayOutputStream.write(buffer, 0, read);
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                    final Map<String, List<String>> headerFields = connection.getHeaderFields();
                    final JSONObject responseHeaders = new JSONObject();
                    for (final Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
                        String key = entry.getKey();
                        final List<String> list = entry.getValue();
                        if (key == null) {
                            key = "null";
                        }
                        // A header with several values becomes a JSONArray, and a single value is
                        // stored as a plain string. This differs from the default branch, which
                        // keeps the raw list.
                        responseHeaders.put(key, list.size() > 1 ? new JSONArray(list) : list.get(0));
                    }
                    final int responseCode = connection.getResponseCode();
                    // getURL reflects redirects that were followed, so furl can differ from the
                    // requested URL.
                    response.put("furl", connection.getURL().toString());
                    response.put("code", responseCode);
                    response.put("headers", responseHeaders);
                    // ByteArrayOutputStream.toString decodes the body with the platform default
                    // charset, whatever charset the response declares.
                    response.put("body", byteArrayOutputStream.toString());
                    result = response;
                }
                catch (IOException | JSONException ex) {
                    ex.printStackTrace();
                }
                finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // When the request fails, result is still null, so the JS object is built from a
                // null JSONObject instead of throwing.
                return new JSObject(context, result);
            }
            case 0: {
                // Passes position 0 and an optional header value to a static method in
                // org.eclipse.jetty.util. The header value is turned into JSON text when an object
                // is present, read as a string otherwise, and is null when the count check returns
                // 1 or less.
                return org.eclipse.jetty.util.O000000ooO00OO0OoOO0OO0o00000oo000oo0oO0_2.O0000O00o00ooooOOoOo0oOo00o0o0o00oO0o000(jsArray.getString(0),
                        jsArray.O000000oooOoo00ooo0O0000000o00O0Oooo0OOO() > 1
                                ? jsArray.O000000ooo0oOOoOo00ooOOOOooOoooOoo0oo00O(1) != null
                                        ? jsArray.O000000ooo0oOOoOo00ooOOOOooOoooOoo0oo00O(1).O000000oOo0oOOOOoO0ooooo0oOOoO00Oo0Oo000().toString()
                                        : jsArray.getString(1)
                                : null);
            }
        }
    }

    @Override
    public float getInterpolation(final float n) {
        // Hands the animation fraction unchanged to Transition's static method and returns
        // whatever that method gives back.
        return Transition.O0000000Oo0o0O00ooOooooooO0000Oo0oO0O0oO(n);
    }
}
