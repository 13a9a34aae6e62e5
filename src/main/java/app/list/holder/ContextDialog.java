/*
 * Declares ContextDialog, an interface with no members that types can implement.
 */
package app.list.holder;

public interface ContextDialog {
}
