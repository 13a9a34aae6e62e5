/*
 * Declares an empty interface with no methods for menu rows.
 */
package app.list.holder;

public interface MenuActionCallback {}
