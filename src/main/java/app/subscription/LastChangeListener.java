/*
 * Declares callbacks for a keyed evented value change and for reset, stop and pause notifications;
 * EventAdapter implements it.
 */
package app.subscription;

import org.fourthline.cling.support.lastchange.EventedValue;

public interface LastChangeListener {
        void onLastChange(final String key, final EventedValue options);
        void onReset();
        void onStop();
        void onPause();
    }
