/*
 * Immutable EventBus message carrying the new playback speed as a float.
 */
package event;

/**
 * EventBus event: the playback speed changed.
 */
public class SpeedChangedEvent {

    private final float speed;

    public SpeedChangedEvent(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }
}
