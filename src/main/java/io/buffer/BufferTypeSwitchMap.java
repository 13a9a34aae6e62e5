/*
 * Maps each BufferType ordinal to a switch case number when the class loads: BYTE_ARRAY 1, DIRECT
 * 2, INDIRECT 3, any other constant 0.
 */
package io.buffer;

/**
 * Case indices for switches over {@link BufferType}, indexed by ordinal.
 */
public abstract class BufferTypeSwitchMap
{

  public static final int[] SWITCH_MAP = new int[BufferType.values().length];

  static
  {
    // Separate guards let a missing constant leave its slot at 0 without skipping the rest.
    try
    {
      SWITCH_MAP[BufferType.BYTE_ARRAY.ordinal()] = 1;
    }
    catch (NoSuchFieldError e)
    {
    }
    try
    {
      SWITCH_MAP[BufferType.DIRECT.ordinal()] = 2;
    }
    catch (NoSuchFieldError e)
    {
    }
    try
    {
      SWITCH_MAP[BufferType.INDIRECT.ordinal()] = 3;
    }
    catch (NoSuchFieldError e)
    {
    }
  }

}
