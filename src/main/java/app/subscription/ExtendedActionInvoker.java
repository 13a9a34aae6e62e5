/*
 * Extends ActionInvoker without adding members, so implementers supply only invokeAction.
 */
package app.subscription;

public interface ExtendedActionInvoker extends ActionInvoker {
}
