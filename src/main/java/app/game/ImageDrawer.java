/*
 * Converts layout coordinates to screen coordinates using GameState.scale and the origin set by
 * GameState.initLayout, then passes a quad to Graphics2.
 */
package app.game;

import app.gfx.Graphics2;
import app.gfx.Image;

public final class ImageDrawer {
	public static float originX = 0.0f;
	public static float originY = 0.0f;

	public static void drawImage(Image img, float x, float y, float w, float h) {
		// With x 240, scale 0.254 and origin 179.04, the centre lands at 240. nx and ny then move
		// back by half the scaled size.
		float cx = originX + x * GameState.scale;
		float cy = originY + y * GameState.scale;
		float nx = cx - 0.5f * w * GameState.scale;
		float ny = cy - 0.5f * h * GameState.scale;
		float py = cy + 0.5f * h * GameState.scale;
		Graphics2.drawQuad(img, nx, ny, 0.0f, 0.0f, py, 1.0f, 1.0f, 0.0f);
		return;
	}

	public static void drawStrip(Image img) {
		Graphics2.drawQuad(img, 0.0f, 0, 0, 0, 800.0f, 1.0f, 1.0f, 0);
		return;
	}
}
