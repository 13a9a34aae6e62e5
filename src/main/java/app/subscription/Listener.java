/*
 * Declares an empty interface with no methods for implementers to supply.
 */
package app.subscription;

public interface Listener {
}
