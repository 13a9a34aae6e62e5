/*
 * Holds one shared Kind constant built from the label ActionCallback and the number 1.
 */
package app.subscription;

import util.Kind;

public abstract  class ServiceTypeHolder {
    public static final Kind ACTION_CALLBACK =   new Kind("ActionCallback", 1);
}
