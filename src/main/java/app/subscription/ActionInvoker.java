/*
 * Declares one method that invokes an action from argument and header strings, reporting through a
 * callback.
 */
package app.subscription;

public interface ActionInvoker {
    void invokeAction(String arguments, String usedHeaders, ActionCallback callback);
}
