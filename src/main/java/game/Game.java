/*
 * Runs one level: startLevel builds ten columns from a level file and fits the board into a
 * 480x800 reference view. tick advances timers, the shuffle phases and the cursor; render draws
 * the board, and pickBrick selects or removes the brick at a point. Removing two free bricks of
 * one family updates the columns, then either ends the level when none remain or starts a
 * one-second countdown when no pair is left. After that countdown the shuffler decides the
 * screen's next state. setupViewport must run before startLevel, and startLevel before tick or
 * render.
 */
package game;

import app.gfx.Graphics2;
import app.screen.GameScreen;
import app.screen.LevelCompleteScreen;

import java.util.Vector;

public final class Game {
   private static float viewOffsetX = 0.0F;
   private static float viewOffsetY = 0.0F;
   public static float scale = 1.0F;
   public static float zoom = 1.0F;
   public static float cameraX = 0.0F;
   public static float cameraY = 0.0F;
   public static int levelNumber = 0;
   public static boolean paused = false;
   /**
    * 0 waits 1000 ms before play, 1 is play, and 2 counts 1150 ms and then opens the
    * level-complete screen once.
    */
   private static int state = 1;
   private static int stateTime = 0;
   public static int frameDelta = 0;
   public static GameScreen display;
   private static boolean levelEnded = false;
   public static float centerX = 0.0F;
   public static float centerY = 0.0F;
   public static Column[] columns = null;
   public static Brick selected = null;
   /**
    * 0 is idle, 1 gathers the bricks at the centre and 2 sends them back; each of 1 and 2 ends
    * once phaseTime passes 450.
    */
   public static int phase = 0;
   private static int phaseTime = 0;
   /**
    * Positive while a no-moves countdown runs; -1 when idle.
    */
   private static int noMovesTimer = -1;
   private static Brick[] hintPair = new Brick[2];
   private static int hintTimer = -1;
   public static int moveCount = 0;
   private static int shuffleOk = 1;
   public static boolean animating = false;
   private static int idleTimer = 200;
   public static Cursor cursor = null;

   public static void setupViewport() {
      Threads.sleep(1000);
      // The smaller ratio is used so the whole 480x800 reference fits, and the leftover space is
      // split evenly. On 720x1280, sx 1.5 and sy 1.6 give scale 1.5 with offsets 0 and 40.
      float sx = app.core.Game.width / 480.0F;
      float sy = app.core.Game.height / 800.0F;
      if (sx < sy) {
         scale = sx;
      } else {
         scale = sy;
      }

      viewOffsetX = (app.core.Game.width - scale * 480.0F) / 2.0F;
      viewOffsetY = (app.core.Game.height - scale * 800.0F) / 2.0F;
      BrickRenderer.originX = viewOffsetX;
      BrickRenderer.originY = viewOffsetY;
      BrickRenderer.loadImages();
   }

   public static void startLevel() {
      cameraX = 0.0F;
      cameraY = 0.0F;
      state = 1;
      stateTime = 0;
      paused = false;
      levelEnded = false;
      selected = null;
      columns = new Column[10];

      for(int i = 0; i < 10; ++i) {
         columns[i] = new Column();
         columns[i].index = i;
      }

      LevelLoader ld = new LevelLoader();
      ld.load(new StringBuffer().append("/level_").append(levelNumber + 1).append(".lrs").toString());
      phase = 0;
      phaseTime = 0;
      System.out.println(new StringBuffer().append("CGEngine.Load2: levelgenerator size = ").append(ld.entries.size()).toString());
      // Each loaded entry gets 50 ms less delay than the one before, starting at -500, so bricks
      // start moving one after another.
      int delay = -500;

      for(int i = 0; i < ld.entries.size(); ++i) {
         columns[((LevelEntry)ld.entries.elementAt(i)).column].add(((LevelEntry)ld.entries.elementAt(i)).xIndex, ((LevelEntry)ld.entries.elementAt(i)).yIndex, ((LevelEntry)ld.entries.elementAt(i)).type, delay);
         delay -= 50;
      }

      System.out.println(new StringBuffer().append("CGEngine.Load2: size = ").append(countBricks()).toString());
      Shuffler shuffler = new Shuffler();
      shuffler.shuffle();
      updateColumns();
      computeBounds();
      noMovesTimer = -1;
      hintPair[0] = null;
      hintPair[1] = null;
      hintTimer = -1;
      moveCount = 0;
      animating = false;
      idleTimer = 200;
      cursor = new Cursor();
      cursor.init(true);
      app.core.Game.resetTimer();
      display = new GameScreen();
      app.ui.GameScreen.setScreen(display);
   }

   private static void computeBounds() {
      zoom = 1.0F;
      // Brick size is reset so each level starts from 23x34 before the shrink factor is applied.
      Column.brickWidth = 23.0F;
      Column.brickHeight = 34.0F;
      float minX = 1000.0F;

      for(int i = 0; i < 10; ++i) {
         float l = columns[i].left();
         if (l < minX) {
            minX = l;
         }
      }

      float maxX = -1000.0F;

      for(int i = 0; i < 10; ++i) {
         float r = columns[i].right();
         if (r > maxX) {
            maxX = r;
         }
      }

      float minY = 1000.0F;

      for(int i = 0; i < 10; ++i) {
         float t = columns[i].top();
         if (t < minY) {
            minY = t;
         }
      }

      float maxY = -1000.0F;

      for(int i = 0; i < 10; ++i) {
         float b = columns[i].bottom();
         if (b > maxY) {
            maxY = b;
         }
      }

      centerX = (minX + maxX) / 2.0F;
      centerY = (minY + maxY) / 2.0F;
      float contentW = maxX - minX;
      // The factor only shrinks and never enlarges: content 920 units wide gives 0.5, while
      // content 300 wide stays at 1. The camera is then placed so the scaled centre sits at the
      // middle of the 480x800 reference.
      float factor = 460.0F / contentW;
      if (factor > 1.0F) {
         factor = 1.0F;
      }

      centerX *= factor;
      centerY *= factor;
      Column.brickWidth *= factor;
      Column.brickHeight *= factor;
      cameraX = centerX - 240.0F;
      cameraY = centerY - 400.0F;
   }

   public static void tick(int dt) {
      if (paused) {
         // Pausing zeroes dt, which freezes every timer and the cursor while tick still runs.
         dt = 0;
      }

      frameDelta = dt;
      stateTime += dt;
      if (state == 0) {
         if (stateTime > 1000) {
            state = 1;
            stateTime = 0;
         }
      } else if (state == 1) {
         phaseTime += dt;
         if (phase == 0) {
            if (animating) {
               idleTimer -= dt;
               if (idleTimer <= 0) {
                  idleTimer = 200;
               }
            }
         } else if (phase == 1) {
            // Once the bricks are gathered, the shuffler rearranges them, and a result of 0 or
            // less starts the no-moves countdown. Every delay is then reset to -100, so each brick
            // starts phase 2 held at the centre.
            if (phaseTime > 450) {
               Shuffler shuffler = new Shuffler();
               shuffleOk = shuffler.shuffle();
               if (shuffleOk <= 0) {
                  noMovesTimer = 1000;
               }

               for(int i = 0; i < 10; ++i) {
                  int cnt = columns[i].count();

                  for(int j = 0; j < cnt; ++j) {
                     columns[i].brick(j).delay = -100;
                  }
               }

               phase = 2;
               phaseTime = 0;
            }
         } else if (phase == 2 && phaseTime > 450) {
            phase = 0;
            phaseTime = 0;
         }

         if (noMovesTimer > 0) {
            noMovesTimer -= dt;
            // When the countdown ends, the shuffler runs step until it returns 0. The screen state
            // then becomes 1 if the last shuffle succeeded and bricks remain, otherwise 11.
            if (noMovesTimer <= 0) {
               noMovesTimer = -1;
               Shuffler shuffler = new Shuffler();
               shuffler.pairs = new Vector();
               shuffler.collect();
               shuffler.prepare();

               int loop = 1;
               while (true) {
                  System.out.println(new StringBuffer().append("Shuffler: loop nr ").append(loop).toString());
                  if (shuffler.step() == 0) {
                     break;
                  }

                  ++loop;
               }

               int remaining = shuffler.countRemaining();
               if (shuffleOk > 0 && remaining > 0) {
                  display.setState(1);
               } else {
                  display.setState(11);
               }
            }
         }

         if (hintTimer > 0) {
            hintTimer -= dt;
         }
      } else if (state == 2 && stateTime >= 1150 && !levelEnded) {
         levelEnded = true;
         app.core.Game.stopTimer();
         app.ui.GameScreen.setScreen(new LevelCompleteScreen());
      }

      if (cursor.enabled && app.core.Game.state != 3) {
         // The cursor moves at half the shorter screen side per second, e.g. 240 px/s on a screen
         // 480 wide in portrait, and is clamped to the screen.
         float refSize = app.core.Game.width / 2.0F;
         if (app.core.Game.height < app.core.Game.width) {
            refSize = app.core.Game.height / 2.0F;
         }

         if (KeyState.left) {
            cursor.y -= dt * refSize / 1000.0F;
            if (cursor.y <= 0.0F) {
               cursor.y = 0.0F;
            }
         } else if (KeyState.right) {
            cursor.y += dt * refSize / 1000.0F;
            if (cursor.y >= app.core.Game.height) {
               cursor.y = app.core.Game.height - 1;
            }
         }

         if (KeyState.up) {
            cursor.x -= dt * refSize / 1000.0F;
            if (cursor.x <= 0.0F) {
               cursor.x = 0.0F;
            }
         } else if (KeyState.down) {
            cursor.x += dt * refSize / 1000.0F;
            if (cursor.x >= app.core.Game.width) {
               cursor.x = app.core.Game.width - 1;
            }
         }
      }

      Particle.update(dt);
   }

   public static void render() {
      Graphics2.drawImage(BrickRenderer.background, 0, 0, 20);
      // Cleared before drawing, so it ends the frame true only if something drawn this frame sets
      // it, as layoutBrick does for a brick in mid-move.
      animating = false;

      for(int i = 0; i < 10; ++i) {
         columns[i].draw();
      }

      if (hintTimer > 0 && hintPair[0] != null && hintPair[1] != null) {
         BrickRenderer.drawGlow(hintPair[0]);
         BrickRenderer.drawGlow(hintPair[1]);
      }

      Particle.render();
      if (cursor.enabled && app.core.Game.state != 3) {
         Graphics2.drawImage(cursor.image, (int)cursor.x, (int)cursor.y, 3);
      }
   }

   // Returns true when no matching pair of free bricks exists.
   private static boolean findPair() {
      // Collects the free bricks from all 40x40 slots of every column. The first pair in scan
      // order whose types match by Brick.sameFamily becomes the hint pair, and both slots stay
      // null when there is none.
      hintPair[0] = null;
      hintPair[1] = null;
      Vector free = new Vector();

      for(int i = 0; i < 10; ++i) {
         for(int row = 0; row < 40; ++row) {
            for(int col = 0; col < 40; ++col) {
               if (columns[i].bricks[row][col] != null && columns[i].bricks[row][col].free) {
                  free.addElement(columns[i].bricks[row][col]);
               }
            }
         }
      }

      if (free.size() == 0) {
         return true;
      } else {
         for(int i = 0; i < free.size() - 1; ++i) {
            int type = ((Brick)free.elementAt(i)).type;

            for(int j = i + 1; j < free.size(); ++j) {
               if (Brick.sameFamily(type, ((Brick)free.elementAt(j)).type)) {
                  hintPair[0] = (Brick)free.elementAt(i);
                  hintPair[1] = (Brick)free.elementAt(j);
                  return false;
               }
            }
         }

         return true;
      }
   }

   private static void updateColumns() {
      for(int i = 0; i < 10; ++i) {
         columns[i].update(columns);
      }

   }

   static int countBricks() {
      int count = 0;

      for(int i = 0; i < 10; ++i) {
         count += columns[i].count();
      }

      return count;
   }

   public static void reshuffle() {
      // Cancels any pending no-moves countdown and sets every delay to -100, so the bricks hold at
      // their slots. It then starts phase 1, which tick carries on from, and counts as a move.
      noMovesTimer = -1;

      for(int i = 0; i < 10; ++i) {
         int cnt = columns[i].count();

         for(int j = 0; j < cnt; ++j) {
            columns[i].brick(j).delay = -100;
         }
      }

      phase = 1;
      phaseTime = 0;
      ++moveCount;
   }

   private static void removeBrick(Brick b, boolean doSearch) {
      // The particle starts at the removed brick's slot position, taken from its own xIndex and
      // yIndex after removal.
      columns[b.stack].remove(b);
      Particle.spawn(b.type, 1300, columns[b.stack].xPos(b.xIndex), columns[b.stack].yPos(b.yIndex));
      // pickBrick passes false for the first brick of a pair, so the column update, end check and
      // pair search run only once, after both bricks are gone.
      if (doSearch) {
         updateColumns();
         if (countBricks() == 0) {
            if (state != 2) {
               state = 2;
               stateTime = 0;
            }
         } else if (findPair()) {
            noMovesTimer = 1000;
         }

      }
   }

   static Brick pickBrick(int ax, int ay) {
      // Scans columns from 9 down to 0, and the first free brick found at the point wins. Picking
      // a different brick of the same family as the selection removes both; a different brick that
      // does not match becomes the new selection. Picking the selected brick again keeps it. Any
      // successful pick clears the hint.
      for(int i = 9; i >= 0; --i) {
         Brick b = columns[i].brickAt(ax, ay);
         if (b != null && b.free) {
            if (selected != null) {
               if (selected != b && Brick.sameFamily(selected.type, b.type)) {
                  removeBrick(b, false);
                  removeBrick(selected, true);
                  selected = null;
               } else if (selected != b) {
                  selected = b;
               }
            } else {
               selected = b;
            }

            hintPair[0] = null;
            hintPair[1] = null;
            return b;
         }
      }

      return null;
   }

   public static void showHint() {
      // Makes the first available pair glow for 5000 ms. The result of findPair is ignored, so
      // when there is no pair nothing glows.
      hintTimer = 5000;
      findPair();
   }
}
