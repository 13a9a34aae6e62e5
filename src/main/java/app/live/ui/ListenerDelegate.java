/*
 * Wraps a ListenerTarget so one object can be passed as both a ColorActionCallback and a
 * SelectionCallback.
 */
package app.live.ui;

import app.list.holder.ColorActionCallback;
import app.list.holder.SelectionCallback;

public final class ListenerDelegate implements ColorActionCallback, SelectionCallback {

    public final ListenerTarget delegate;


    public ListenerDelegate(ListenerTarget liveListener) {
        delegate = liveListener;
    }

}
