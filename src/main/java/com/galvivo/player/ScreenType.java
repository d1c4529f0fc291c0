/*
 * Lists the player's display modes; getType returns each mode's fixed code, which differs from its
 * declaration order.
 */
package com.galvivo.player;

/**
 * How the player is shown.
 */
public enum ScreenType {
    FULL_SCREEN_LANDSCAPE(1),
    FULL_SCREEN_PORTRAIT(2),
    MIN_SCREEN_PORTRAIT(0),
    FLOAT_SCREEN_PORTRAIT(3),
    FLOAT_SCREEN_LANDSCAPE(4);

    private final int type;

    ScreenType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
