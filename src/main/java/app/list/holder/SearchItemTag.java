package app.list.holder;

/**
 * Declares no members; implementing it only adds a type to check for.
 */
public interface SearchItemTag {}
