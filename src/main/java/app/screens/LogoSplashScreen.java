package app.screens;

import app.core.Game;
import app.core.KeyEvent;
import app.core.PointerEvent;
import app.gfx.Graphics2;
import app.gfx.Image;
import app.gfx.ImageLoader;
import app.ui.GameScreen;

public final class LogoSplashScreen extends GameScreen {
    private int index;
    /**
     * There is only one logo, so the first advance ends the splash.
     */
    private Image[] logos = new Image[1];
    /**
     * One colour per index, passed to setColor for the full-screen fill.
     */
    private int[] backgroundColors = {-1, -1};  // Background colors by index
    private float elapsed = 0;  // Timer for auto-advance
    
    public LogoSplashScreen() {
        logos[0] = ImageLoader.load("/menu/logo_baltoro.png");
        elapsed = 0;
        index = 0;
    }
    
    public final void paintBackground() {}
    public final void hide() {}
    
    public final void paint() {
        // Paint background with the color for the current index
        Graphics2.setColor(backgroundColors[index]);
        Graphics2.fillRect(0, 0, Game.width, Game.height);
        // Draw centered logo image
        if (logos[index] != null) {
            Graphics2.drawImage(logos[index], Game.width / 2, Game.height / 2, 3);
        }
    }
    
    public final boolean onPointerPressed(PointerEvent event) {
        // Drag events are consumed without advancing.
        if (event.dragged) {
            return true;
        }
        // Advance to next logo on tap
        elapsed = 0;
        index++;
        // This end-of-splash block also appears in onKeyPressed and update. All three copies must
        // stay in step: unload the first logo, clear the screen, then open the main menu.
        if (index >= logos.length) {
            finished = true;
            // Unload the first logo
            if (logos[0] != null) {
                ImageLoader.unload(logos[0]);
            }
            // Transition to main menu
            GameScreen.setScreen(null);
            Game.openMainMenu();
        }
        return true;
    }
    
    public final boolean onKeyPressed(KeyEvent event) {
        // Only action 1 advances. Other key actions return false and are left for other handlers.
        if (event.action == 1) {
            // Advance to next logo on key press
            elapsed = 0;
            index++;
            if (index >= logos.length) {
                finished = true;
                // Unload the first logo
                if (logos[0] != null) {
                    ImageLoader.unload(logos[0]);
                }
                // Transition to main menu
                GameScreen.setScreen(null);
                Game.openMainMenu();
            }
            return true;
        }
        return false;
    }
    
    public final void update(float deltaTime) {
        // Auto-advance after 9 seconds
        elapsed += deltaTime;
        // The strict comparison means advancing needs more than 9. Taps and keys also reset
        // elapsed, so each logo gets a full interval.
        if (elapsed > 9) {
            elapsed = 0;
            index++;
            if (index >= logos.length) {
                finished = true;
                // Unload the first logo
                if (logos[0] != null) {
                    ImageLoader.unload(logos[0]);
                }
                // Transition to main menu
                GameScreen.setScreen(null);
                Game.openMainMenu();
            }
        }
    }
}
