/*
 * Declares an empty marker interface used as the callback type in ActionInvoker.invokeAction.
 */
package app.subscription;

public interface ActionCallback {
}
