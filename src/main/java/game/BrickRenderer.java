/*
 * Loads the gameplay images and draws bricks, their shadows and the hint glow. layoutBrick works
 * out a brick's current world position from its delay and the game phase, stores it in the brick's
 * screenX, screenY, width and height, and draws its shadow. drawBrick and drawGlow then reuse
 * those stored values, so layoutBrick must run for a brick before they do in a frame. World values
 * map to pixels as origin + value * (Game.zoom * Game.scale), and Game.setupViewport sets originX
 * and originY.
 */
package game;

import app.gfx.ImageLoader;
import app.gfx.Graphics2;
import app.gfx.Image;

public final class BrickRenderer {
   /**
    * Pixel offset of the 480x800 reference area on the real screen.
    */
   public static float originX = 0.0F;
   public static float originY = 0.0F;
   private static Image greyBrick;
   private static Image hilightBrick;
   private static Image shadowBrick;
   private static Image glowBrick;
   public static Image background;
   /**
    * Indexed by Brick.type.
    */
   public static Image[] brickImages;
   private static float glowPhase = 0.0F;

   public static void loadImages() {
      ImageLoader.loadImage("/gameplay/black.png");
      background = ImageLoader.loadImage("/gameplay/bg.png");
      greyBrick = ImageLoader.loadImage("/gameplay/brick_grey.png");
      hilightBrick = ImageLoader.loadImage("/gameplay/brick_hilight.png");
      shadowBrick = ImageLoader.loadImage("/gameplay/brick_shadow.png");
      ImageLoader.loadImage("/gameplay/brickBG.png");
      glowBrick = ImageLoader.loadImage("/gameplay/brick_glow.png");
      // Slots 34-37 and 38-41 hold the two four-image groups that Brick.sameFamily treats as
      // interchangeable; every other type matches only itself.
      brickImages = new Image[42];
      brickImages[0] = ImageLoader.loadImage("/gameplay/brick1_1.png");
      brickImages[1] = ImageLoader.loadImage("/gameplay/brick1_2.png");
      brickImages[2] = ImageLoader.loadImage("/gameplay/brick1_3.png");
      brickImages[3] = ImageLoader.loadImage("/gameplay/brick1_4.png");
      brickImages[4] = ImageLoader.loadImage("/gameplay/brick1_5.png");
      brickImages[5] = ImageLoader.loadImage("/gameplay/brick1_6.png");
      brickImages[6] = ImageLoader.loadImage("/gameplay/brick1_7.png");
      brickImages[7] = ImageLoader.loadImage("/gameplay/brick1_8.png");
      brickImages[8] = ImageLoader.loadImage("/gameplay/brick1_9.png");
      brickImages[9] = ImageLoader.loadImage("/gameplay/brick2_1.png");
      brickImages[10] = ImageLoader.loadImage("/gameplay/brick2_2.png");
      brickImages[11] = ImageLoader.loadImage("/gameplay/brick2_3.png");
      brickImages[12] = ImageLoader.loadImage("/gameplay/brick2_4.png");
      brickImages[13] = ImageLoader.loadImage("/gameplay/brick2_5.png");
      brickImages[14] = ImageLoader.loadImage("/gameplay/brick2_6.png");
      brickImages[15] = ImageLoader.loadImage("/gameplay/brick2_7.png");
      brickImages[16] = ImageLoader.loadImage("/gameplay/brick2_8.png");
      brickImages[17] = ImageLoader.loadImage("/gameplay/brick2_9.png");
      brickImages[18] = ImageLoader.loadImage("/gameplay/brick3_1.png");
      brickImages[19] = ImageLoader.loadImage("/gameplay/brick3_2.png");
      brickImages[20] = ImageLoader.loadImage("/gameplay/brick3_3.png");
      brickImages[21] = ImageLoader.loadImage("/gameplay/brick3_4.png");
      brickImages[22] = ImageLoader.loadImage("/gameplay/brick3_5.png");
      brickImages[23] = ImageLoader.loadImage("/gameplay/brick3_6.png");
      brickImages[24] = ImageLoader.loadImage("/gameplay/brick3_7.png");
      brickImages[25] = ImageLoader.loadImage("/gameplay/brick3_8.png");
      brickImages[26] = ImageLoader.loadImage("/gameplay/brick3_9.png");
      brickImages[27] = ImageLoader.loadImage("/gameplay/brick4_1.png");
      brickImages[28] = ImageLoader.loadImage("/gameplay/brick4_2.png");
      brickImages[29] = ImageLoader.loadImage("/gameplay/brick4_3.png");
      brickImages[30] = ImageLoader.loadImage("/gameplay/brick4_4.png");
      brickImages[31] = ImageLoader.loadImage("/gameplay/brick7_1.png");
      brickImages[32] = ImageLoader.loadImage("/gameplay/brick7_2.png");
      brickImages[33] = ImageLoader.loadImage("/gameplay/brick7_3.png");
      brickImages[34] = ImageLoader.loadImage("/gameplay/brick5_1.png");
      brickImages[35] = ImageLoader.loadImage("/gameplay/brick5_2.png");
      brickImages[36] = ImageLoader.loadImage("/gameplay/brick5_3.png");
      brickImages[37] = ImageLoader.loadImage("/gameplay/brick5_4.png");
      brickImages[38] = ImageLoader.loadImage("/gameplay/brick6_1.png");
      brickImages[39] = ImageLoader.loadImage("/gameplay/brick6_2.png");
      brickImages[40] = ImageLoader.loadImage("/gameplay/brick6_3.png");
      brickImages[41] = ImageLoader.loadImage("/gameplay/brick6_4.png");
   }

   public static void layoutBrick(Brick b) {
      float scale = Game.zoom * Game.scale;
      // The default start is 30 brick units right of and below the camera origin, e.g. 690 by 1020
      // with 23x34 bricks, beyond the 480x800 view; bricks move from there to their slot.
      float startX = Game.cameraX + 30.0F * Column.brickWidth;
      float startY = Game.cameraY + 30.0F * Column.brickHeight;
      float endX = Game.columns[b.stack].xPos(b.xIndex);
      float endY = Game.columns[b.stack].yPos(b.yIndex);
      // In phase 1 every brick moves from its slot toward the board centre, and in phase 2 it
      // moves back out.
      if (Game.phase == 1) {
         startX = Game.columns[b.stack].xPos(b.xIndex);
         startY = Game.columns[b.stack].yPos(b.yIndex);
         endX = Game.centerX - Column.brickWidth;
         endY = Game.centerY - Column.brickHeight;
      } else if (Game.phase == 2) {
         startX = Game.centerX - Column.brickWidth;
         startY = Game.centerY - Column.brickHeight;
         endX = Game.columns[b.stack].xPos(b.xIndex);
         endY = Game.columns[b.stack].yPos(b.yIndex);
      }

      float worldX;
      float worldY;
      // A negative delay holds the brick at its start, 0-349 interpolates linearly, and 350 or
      // more places it at the end; e.g. delay 175 gives t = 0.5, halfway. animating is set while a
      // brick is between the two points.
      if (b.delay < 0) {
         worldX = startX;
         worldY = startY;
      } else if (b.delay < 350) {
         float t = b.delay / 350.0F;
         worldX = startX + t * (endX - startX);
         worldY = startY + t * (endY - startY);
         Game.animating = true;
      } else {
         worldX = endX;
         worldY = endY;
      }

      // Both sizes add a tenth of brickWidth as spacing: with 23x34 units the result is 48.3 by
      // 70.3.
      float brickW = Column.brickWidth * 2.0F + Column.brickWidth / 10.0F;
      float brickH = Column.brickHeight * 2.0F + Column.brickWidth / 10.0F;
      float px = worldX - Game.cameraX;
      float py = worldY - Game.cameraY;
      b.screenX = px;
      b.screenY = py;
      b.width = brickW;
      b.height = brickH;
      float centerX = px + brickW / 2.0F;
      float centerY = py + brickH / 2.0F;
      // The shadow is a square 2.84 brick widths across, centred on the brick: about 137 units for
      // a brick 48.3 wide.
      float shadowSize = 2.84F * brickW;
      float shadowX = centerX - shadowSize / 2.0F;
      float shadowY = centerY - shadowSize / 2.0F;
      Graphics2.drawImage(shadowBrick, (int)(originX + shadowX * scale), (int)(originY + shadowY * scale), 20);
   }

   public static void drawBrick(Brick b) {
      float scale = Game.zoom * Game.scale;
      float px = b.screenX;
      float py = b.screenY;
      Graphics2.drawImage(brickImages[b.type], (int)(originX + px * scale), (int)(originY + py * scale), 20);
      // Bricks that are not free get the grey overlay; a free brick gets the highlight only while
      // it is Game.selected.
      if (!b.free) {
         Graphics2.drawImage(greyBrick, (int)(originX + px * scale), (int)(originY + py * scale), 20);
      } else if (Game.selected == b) {
         Graphics2.drawImage(hilightBrick, (int)(originX + px * scale), (int)(originY + py * scale), 20);
      }

   }

   public static void drawGlow(Brick b) {
      float scale = Game.zoom * Game.scale;
      float px = b.screenX;
      float py = b.screenY;
      // All bricks share glowPhase, and each drawGlow call advances it by the frame time in
      // seconds, so two glowing bricks advance it twice per frame.
      glowPhase += Game.frameDelta / 1000.0F;
      if (glowPhase > 1.0F && glowPhase > 2.0F) {
         glowPhase -= 2.0F;
      }

      Graphics2.drawImage(glowBrick, (int)(originX + px * scale), (int)(originY + py * scale), 20);
   }
}
