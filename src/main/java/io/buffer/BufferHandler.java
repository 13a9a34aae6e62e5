/*
 * Extends BufferObserver with callbacks for open, data received, completion and reset, plus a
 * pending-work query.
 */
package io.buffer;

import io.channel.Channel;

public interface BufferHandler extends BufferObserver {

    public void onComplete();

    public void onDataReceived(Channel channel, long value);

    public void onOpen(Channel channel);

  public boolean hasPending();

    public void onReset();

}
