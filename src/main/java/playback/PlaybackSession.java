/*
 * Positions are int milliseconds, so the largest is 2147483647 ms, about 24.8 days; start takes
 * the opening position and update each later one.
 */
package playback;

/**
 * An optional playback session driven by PlayerAdapter: started at a position, updated with the
 * position (ms) while playing, paused, resumed and destroyed.
 */
public interface PlaybackSession {

    void start(int position);

    void update(int position);

    void pause();

    void resume();

    void destroy();
}
