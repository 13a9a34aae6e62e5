/*
 * Declares a final, memberless subclass of Error, so it is unchecked and cannot be subclassed.
 */
package error.types;

public final class CodeError extends Error
{

}
