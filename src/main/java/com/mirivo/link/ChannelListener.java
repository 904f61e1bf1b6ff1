package com.mirivo.link;

/**
 * Listener for the state changes of a Channel.
 */
public interface ChannelListener {
}
