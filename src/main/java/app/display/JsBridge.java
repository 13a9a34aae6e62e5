/*
 * Runs a JavaScript source in a fresh QuickJS runtime on each call, with native helpers exposed
 * under a global object, and returns the script's final value as text. evaluate creates the
 * runtime, wraps it in a ScriptContext bound to this bridge, registers the helpers and routes
 * console output into a list. It then evaluates the source and converts the result. The context
 * and runtime are closed before the optional log prefix is built, so nothing from the script
 * outlives the call.
 */
package app.display;

import android.content.Context;

import com.quickjs.JSFunction;
import com.quickjs.JSObject;
import com.quickjs.QuickJS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class JsBridge {
    public static JsBridge instance;
    public static JSONObject cacheJson;
    /**
     * Static and final, so one raw-typed map is shared by every bridge and every runtime in the
     * process; keys and values are unchecked.
     */
    public static final HashMap cacheMap = new HashMap();
    public Context context;

    // Exposes the native helper functions to scripts under the global "ku9" object
    public static void registerFunctions(ScriptContext scriptContext) {
        // evaluate calls this on each new context before running any source, so scripts can use
        // ku9 from their first statement; each call builds a new JSObject with new function
        // wrappers.
        scriptContext.set("ku9", new JSObject(scriptContext)
                .set("request", new JSFunction(scriptContext, CryptoUtils.request))
                .set("get", new JSFunction(scriptContext, CryptoUtils.get))
                .set("post", new JSFunction(scriptContext, CryptoUtils.post))
                .set("md5", new JSFunction(scriptContext, CryptoUtils.md5))
                .set("setCache", new JSFunction(scriptContext, CryptoUtils.setCache))
                .set("getCache", new JSFunction(scriptContext, CryptoUtils.getCache))
                .set("getQuery", new JSFunction(scriptContext, CryptoUtils.getQuery))
                .set("encodeBase64", new JSFunction(scriptContext, CryptoUtils.encodeBase64))
                .set("decodeBase64", new JSFunction(scriptContext, CryptoUtils.decodeBase64))
                .set("isBase64", new JSFunction(scriptContext, CryptoUtils.isBase64))
                .set("sha1", new JSFunction(scriptContext, CryptoUtils.sha1))
                .set("opensslEncrypt", new JSFunction(scriptContext, CryptoUtils.opensslEncrypt))
                .set("opensslDecrypt", new JSFunction(scriptContext, CryptoUtils.opensslDecrypt))
                .set("isJsonObject", new JSFunction(scriptContext, CryptoUtils.isJsonObject))
                .set("isJsonArray", new JSFunction(scriptContext, CryptoUtils.isJsonArray))
                .set("getHeaders", new JSFunction(scriptContext, CryptoUtils.getHeaders))
                .set("uri", new JSFunction(scriptContext, CryptoUtils.uri))
                .set("toTimestamp", new JSFunction(scriptContext, CryptoUtils.toTimestamp))
                .set("toDate", new JSFunction(scriptContext, CryptoUtils.toDate))
                .set("formatDateTime", new JSFunction(scriptContext, CryptoUtils.formatDateTime))
                .set("sniff", new JSFunction(scriptContext, CryptoUtils.sniff))


                .set("sha256", new JSFunction(scriptContext, CryptoUtils.sha256))
                .set("sha512", new JSFunction(scriptContext, CryptoUtils.sha512))

                .set("rc4Decrypt", new JSFunction(scriptContext, CryptoUtils.rc4Decrypt))
                .set("rc4Encrypt", new JSFunction(scriptContext, CryptoUtils.rc4Encrypt))
                .set("websocket", new JSFunction(scriptContext, CryptoUtils.websocket))
        );
    }


    // Runs the script and returns its result; with addLogs the collected console output is prepended
    public final String evaluate(String source, String resourcePath, boolean addLogs) {
        // Filled by LogSink while the script runs and read only after the runtime is closed, so
        // the entries are collected Java strings.
        ArrayList<String> logs = new ArrayList<>();
        // Both start as null so the finally block closes only what was actually created if
        // createRuntime or the ScriptContext constructor throws.
        ScriptContext scriptContext = null;
        QuickJS quickJS = null;
        String result;
        try {
            quickJS = QuickJS.createRuntime();
            scriptContext = new ScriptContext(this, quickJS);
            registerFunctions(scriptContext);
            LogSink logSink = new LogSink(logs);
            // Installed before evaluation so that every console call made by the script lands in
            // logs.
            scriptContext.setConsole(logSink);
            String currentDir = DeviceServiceConnection.cacheMap;
            // The name under which the source is evaluated, for example resourcePath "live/list"
            // gives "live/list.js".
            String jsFileName = resourcePath + ".js";
            Object evalResult = scriptContext.evaluate(com.quickjs.O00000OoOOoOoOOoo0oOoOoOOO0OooOoO0oOo0o0_2.UNKNOWN,
                    source, jsFileName);

            // An exact class match is used, so subclasses of JSObject are not serialized here and
            // fall through to the text conversion.
            if(evalResult.getClass() == JSObject.class) {
                result = ((JSObject) evalResult).toJSONObject().toString();
            } else {
                // Any other result (a string, number, boolean, array) is converted to its text.
                result = String.valueOf(evalResult);
            }
        } finally {
            // The context is closed before the runtime that owns it; with no catch block, any
            // evaluation error still reaches the caller after cleanup and the collected logs are
            // dropped.
            if(scriptContext != null) {
                scriptContext.close();
            }

            if(quickJS != null) {
                quickJS.close();
            }
        }

        if(addLogs) {
            StringBuilder logText = new StringBuilder();
            for(Iterator<String> iterator = logs.iterator(); iterator.hasNext();) {
                logText.append(iterator.next());
                if(iterator.hasNext())
                    logText.append("\n");
            }

            // Logs are joined with newlines and one more newline separates them from the result,
            // so logs ["a","b"] and result "42" give "a\nb\n42"; with no logs the output is
            // "\n42".
            result = logText.toString() + "\n" + result;
        }
        return result;
    }
}
