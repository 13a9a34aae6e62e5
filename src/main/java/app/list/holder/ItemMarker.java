/*
 * Declares an interface with no members; implementing it adds no methods.
 */
package app.list.holder;

public interface ItemMarker {

}
