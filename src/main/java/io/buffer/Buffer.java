/*
 * Declares a byte buffer contract for reading, writing, slicing, copying to and from arrays and
 * streams, and comparing contents; extending Cloneable permits Object.clone on implementations.
 */
package io.buffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Buffer extends Cloneable
{

  public Buffer buffer();

  public void clear();

  public void compact();

  public byte get();

  public byte[] asArray();

  public byte peek(int i);

  public int length();

  public int remaining();

  public boolean isReadOnly();

  public boolean isImmutable();

  public void putByte(int index, byte b);

  public Buffer slice(int start, int end);

  public void writeTo(OutputStream out);

  public int copyFrom(int index, int start, int len, byte[] array);

   public int putFrom(int index, Buffer src);

   /**
    * Only readFrom declares IOException, so implementations of writeTo must handle stream failures
    * themselves.
    */
   public int readFrom(InputStream is, int arrayOffset) throws IOException;

    public int copyTo(int index, int start, int len, byte[] output);

  public boolean sameContent(Buffer b);

}
