package app.core;

/**
 * An input event as the core hands it on. For a key: action is 1 on its press. For the pointer:
 * kind is 0 pressed, 1 dragged, 2 released, at x, y.
 */
public final class KeyEvent {
    public int action;
    public int kind;
    public int x;
    public int y;
}
