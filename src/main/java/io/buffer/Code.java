/*
 * Pairs a code string with a fixed int and builds a map from element names to Code instances only
 * when first needed.
 */
package io.buffer;

import java.util.HashMap;

public final class Code extends AbstractCode
{

  public final int value ;

  public HashMap registry = null;

  public Code(String code, int value)
  {
    super(code);

    this.value = value;

  }

  public final void register(Code code, String element)
  {
    if ( registry == null )
    {
      registry = new HashMap();

    }

    // Registering the same element again replaces its earlier Code.
    registry.put( element, code);
  }


}
