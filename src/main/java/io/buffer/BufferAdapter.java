/*
 * Declares a final, empty subclass of a Jetty utility class that adds no members.
 */
package io.buffer;

public final class BufferAdapter extends org.eclipse.jetty.util.O000000o0o00OOO0OoOo00oo0oo0ooo0o0Oo0OOo_2
{

}
