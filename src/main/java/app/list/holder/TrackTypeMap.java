/*
 * Declares an abstract class with no members, so only subclasses can be instantiated.
 */
package app.list.holder;

public abstract class TrackTypeMap {
}
