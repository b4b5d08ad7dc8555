package app.core;

/**
 * An input event as the core hands it on. For keys: key is the key code and action is 1 on a
 * press, 0 on a release. For the pointer: kind is 0 pressed, 1 dragged, 2 released, at x, y.
 */
public final class KeyEvent {
    public int key;
    public int action;
    public int kind;
    public int x;
    public int y;
}
