/*
 * Declares two methods for an implementer: a boolean check on a session object and a uri, and
 * serve, which maps a uri and parameter map to a result.
 */
package app.util2;

import fi.iki.elonen.O000000ooOO0oOoOo00OoooOOo0OO00o0000o0oO_2;

import java.util.HashMap;

public interface BooleanValueCallback {
    boolean canHandle (fi.iki.elonen.O000000o0ooOOOOoO0OO0000OOOoo0oo0OOOOoo0_2 session, String uri);

    O000000ooOO0oOoOo00OoooOOo0OO00o0000o0oO_2 serve(String uri, HashMap params);
}
