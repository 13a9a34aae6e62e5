/*
 * Declares an empty marker interface that any class can implement without adding methods.
 */
package app.list.holder;

public interface PhotoItem {

}
