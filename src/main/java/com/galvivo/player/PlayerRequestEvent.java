package com.galvivo.player;

/**
 * EventBus event: the player view asks its page for something to play.
 */
public class PlayerRequestEvent {
}
