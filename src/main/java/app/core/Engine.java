package app.core;

/**
 * A game's engine as Game drives it: initialize once, then for each map reset, loadStage until the
 * load is done and openMainScreen; during play update every tick and draw to paint the frame.
 */
public abstract class Engine {
    public abstract int initialize();

    public abstract int reset();

    public abstract int loadStage(String path);

    public abstract int openMainScreen();

    public abstract void update(long dt);

    public abstract void draw();

    public abstract void handleTouch(KeyEvent evt);
}
