/*
 * Shows a sequence of logos over solid colours and then opens the main menu. A logo advances when
 * update time passes 3000, on a pointer release, or on a key event whose action is 1. After the
 * last logo the image is released, the screen is cleared and Game.openMainMenu runs.
 */
package app.screen;

import app.core.Game;
import app.core.KeyEvent;
import app.core.PointerEvent;
import app.gfx.Image;
import app.gfx.ImageLoader;
import app.gfx.Graphics2;
import app.ui.GameScreen;

public final class LogoScreen extends GameScreen {
    private int logoIndex;
    /**
     * With a single image the first advance finishes the screen, so only logoColors[0] is used for
     * drawing.
     */
    private Image[] logoImages = new Image[1];
    private int[] logoColors = {0, 0, 0};
    private int logoTimer = 0;

    public final void init() {
    }

    public LogoScreen() {
        this.logoImages[0] = ImageLoader.load("/logo1.png");
        this.logoTimer = 0;
        this.logoIndex = 0;
    }

    public final void render() {
        Graphics2.setColor(this.logoColors[this.logoIndex]);
        Graphics2.fillRect(0, 0, Game.width, Game.height);
        if (this.logoImages[this.logoIndex] != null) {
            // A missing image leaves just the colour fill.
            Graphics2.drawImage(this.logoImages[this.logoIndex], Game.width / 2, Game.height / 2, 3);
        }
    }

    public final boolean handlePointer(PointerEvent point) {
        // A press is consumed without effect; only the release advances.
        if (point.pressed) {
            return true;
        }
        // Advance to the next logo; after the last one release the image and leave
        this.logoTimer = 0;
        this.logoIndex++;
        if (this.logoIndex >= this.logoImages.length) {
            this.finished = true;
            if (this.logoImages[0] != null) {
                ImageLoader.unload(this.logoImages[0]);
            }
            GameScreen.setScreen(null);
            Game.openMainMenu();
        }
        return true;
    }

    public final boolean handleKey(KeyEvent keyEvent) {
        // Other actions return false, so the key is not consumed here.
        if (keyEvent.action != 1) {
            return false;
        }
        this.logoTimer = 0;
        this.logoIndex++;
        // This finish sequence matches handlePointer and update: logoIndex becomes 1, which
        // reaches the length 1 of logoImages on the first advance.
        if (this.logoIndex >= this.logoImages.length) {
            this.finished = true;
            if (this.logoImages[0] != null) {
                ImageLoader.unload(this.logoImages[0]);
            }
            GameScreen.setScreen(null);
            Game.openMainMenu();
        }
        return true;
    }

    public final void update(int i) {
        // Example: updates of 1000, 1000 and 1000 reach 3000, which is not above the limit; the
        // next update passes it and advances.
        this.logoTimer += i;
        // Each logo is shown for three seconds
        if (this.logoTimer > 3000) {
            this.logoTimer = 0;
            this.logoIndex++;
            if (this.logoIndex >= this.logoImages.length) {
                this.finished = true;
                if (this.logoImages[0] != null) {
                    ImageLoader.unload(this.logoImages[0]);
                }
                GameScreen.setScreen(null);
                Game.openMainMenu();
            }
        }
    }
}
