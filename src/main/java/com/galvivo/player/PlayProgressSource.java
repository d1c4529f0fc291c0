/*
 * Reports the playing video's duration and position in milliseconds, read on demand.
 */
package com.galvivo.player;

/**
 * Where the current video's duration and position (ms) can be read.
 */
public interface PlayProgressSource {

    int getCurrentPlayDuration();

    int getCurrentPlayPosition();
}
