/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package app.display;

public interface ActivityCallback {
}
