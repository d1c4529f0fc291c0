package event;

/**
 * EventBus event: the user seeks the player.
 */
public class SeekStartEvent {
}
