/*
 * Marker interface that adds no members of its own to ScrollSyncListenerB.
 */
package app.http.wrapper;

import response.ScrollSyncListenerB;

public interface WrappedResponse extends ScrollSyncListenerB {}
