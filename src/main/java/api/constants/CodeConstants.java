/*
 * Defines one shared constant, built from the string "NULL" and the number 12.
 */
package api.constants;

import app.util2.ConfigurablePlayer;

public abstract class CodeConstants {

  public static final ConfigurablePlayer NULL_CODE = new ConfigurablePlayer("NULL", 12);

}
