package app.core;

/**
 * A key or pointer event as a screen receives it. For keys: key is the key code and isHeld is true
 * while the key goes down, false when it comes up. For the pointer: x, y with pressed on the press,
 * dragged on a drag, neither on the release.
 */
public final class PointerEvent {
    public int key;
    public boolean isHeld;
    public int x;
    public int y;
    public boolean pressed;
    public boolean dragged;
}
