package com.brisatix.rennevel.events;

/**
 * Where a view that the home guide mask points at sits on screen: the mask step (type) and its
 * position ({x, y} in pixels), posted on the bus by the view's owner.
 */
public class EventViewPosition {
    private final int type;
    private final int[] position;

    public EventViewPosition(int type, int[] position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int[] getPosition() {
        return position;
    }
}
