/*
 * Carries an int type to EventBus subscribers; the type cannot change once the event is built.
 */
package event;

/**
 * Posted on EventBus when a followed drama is long-pressed.
 */
public class FollowEvent {

    private final int type;

    public FollowEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
