/*
 * Drives the brick game through JUnit inside a headless MIDP host, where record stores live in
 * memory. The class setup boots the MIDlet once, polls for up to ten seconds for the game screen,
 * then holds the game loop so frames and input advance only when the helpers call them. Before
 * each test the first level restarts from a fixed random seed. The helpers step frames in 20 ms
 * slices, send key presses and taps at a brick's on-screen spot, and gather bricks from the first
 * ten columns. Tests read and rewrite the game's static state directly, so each relies on that
 * per-test reset.
 */
package game;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

import app.core.GameMidlet;
import app.core.RandomUtil;
import app.screen.GameScreen;
import app.screen.LevelCompleteScreen;

/**
 * The brick MIDlet runs in the headless host (memory record stores); once its first level is up
 * the loop is held (Game.paused) and the tests run its frames and input themselves.
 */
public class BrickGameTest {
   @BeforeClass
   public static void startHost() throws Exception {
      Headless.main(new String[]{"--appclassloader", "system", "game.BrickMidlet", "--propertiesjad", "src/main/resources/bricks.jad"});
      // Polls every 50 ms, at most 200 times, so the wait is capped at ten seconds; the assertion
      // below fails the whole class if the screen never appears.
      for(int i = 0; i < 200 && !(app.ui.GameScreen.current() instanceof GameScreen); ++i) {
         Thread.sleep(50);
      }

      assertTrue(Career.loaded && app.ui.GameScreen.current() instanceof GameScreen);
      // With the loop held, only frames() advances time, which makes the timed assertions in the
      // tests deterministic.
      app.core.Game.paused = true;
      Thread.sleep(100);
   }

   @Before
   public void level1() {
      // The fixed seed gives the same shuffled layout in every test, which the hand-set brick
      // types in later tests depend on.
      RandomUtil.seed(7);
      Game.levelNumber = 0;
      Game.startLevel();
      frames(20);
   }

   /**
    * Rounds ms up to whole 20 ms frames of 0.02 s each: 4000 gives 200 frames, 30 gives 2, and 0
    * gives none.
    */
   static void frames(int ms) {
      for(int t = 0; t < ms; t += 20) {
         app.ui.GameScreen.switchScreens();
         app.ui.GameScreen.current().update(0.02F);
         app.ui.GameScreen.switchScreens();
         app.ui.GameScreen.current().paintFrame();
      }
   }

   /**
    * Press and release come before any frame runs, so the one frame afterwards sees the key as a
    * single tap.
    */
   static void key(int code) {
      app.core.Game.keyPressed(code);
      app.core.Game.keyReleased(code);
      frames(20);
   }

   static int code(int action) {
      return GameMidlet.state.getKeyCode(action);
   }

   /**
    * Maps the brick's board position to screen pixels: origin plus (position minus camera plus one
    * brick width or height) times zoom·scale. It then sends pointer events 0 and 2 at that point
    * and runs one frame.
    */
   static void tap(Brick b) {
      float s = Game.zoom * Game.scale;
      int x = (int)(BrickRenderer.originX + (Game.columns[b.stack].xPos(b.xIndex) - Game.cameraX + Column.brickWidth) * s);
      int y = (int)(BrickRenderer.originY + (Game.columns[b.stack].yPos(b.yIndex) - Game.cameraY + Column.brickHeight) * s);
      app.core.Game.pointer(0, x, y);
      app.core.Game.pointer(2, x, y);
      frames(20);
   }

   /**
    * Order is column by column, then by index within a column; with freeOnly only bricks whose
    * free flag is set are kept.
    */
   static Vector bricks(boolean freeOnly) {
      Vector v = new Vector();
      for(int i = 0; i < 10; ++i) {
         for(int j = 0; j < Game.columns[i].count(); ++j) {
            if (!freeOnly || Game.columns[i].brick(j).free) {
               v.addElement(Game.columns[i].brick(j));
            }
         }
      }

      return v;
   }

   /**
    * Sorting turns the board into a multiset of types, so a shuffle that only moves bricks
    * compares equal.
    */
   static int[] types() {
      Vector v = bricks(false);
      int[] t = new int[v.size()];
      for(int i = 0; i < t.length; ++i) {
         t[i] = ((Brick)v.elementAt(i)).type;
      }

      Arrays.sort(t);
      return t;
   }

   /**
    * Reads a private static field of Game by reflection; the caller casts the result.
    */
   static Object field(String name) throws Exception {
      Field f = Game.class.getDeclaredField(name);
      f.setAccessible(true);
      return f.get(null);
   }

   @Test
   public void levelFliesInShuffledWithAPair() {
      // Level 1 has 14 bricks: 12 in layer 0 and 2 on layer 1.
      assertEquals(14, Game.countBricks());
      assertTrue(new Shuffler().countRemaining() > 0);
      // The last brick starts with a negative delay and reaches at least 350 within 4 s of frames.
      assertTrue(((Brick)bricks(false).lastElement()).delay < 0);
      frames(4000);
      assertTrue(((Brick)bricks(false).lastElement()).delay >= 350);
   }

   @Test
   public void cursorKeysFireAndTapPickAndRemovePairs() {
      float x = Game.cursor.x;
      float y = Game.cursor.y;
      app.core.Game.keyPressed(code(Canvas.RIGHT));
      frames(200);
      app.core.Game.keyReleased(code(Canvas.RIGHT));
      assertTrue(Game.cursor.x > x);
      assertEquals(y, Game.cursor.y, 0.0F);
      Vector free = bricks(true);
      Brick a = (Brick)free.elementAt(0);
      Brick mate = (Brick)free.elementAt(1);
      Brick other = (Brick)free.elementAt(2);
      // Forces a and mate to match and other to differ, so one pick replaces the other and the
      // final tap removes the pair, taking 14 bricks to 12.
      a.type = mate.type = 3;
      other.type = 4;
      tap(other);
      assertSame(other, Game.selected);
      float s = Game.zoom * Game.scale;
      // Places the cursor 5 units inside a's corner, so FIRE picks a the same way a tap would.
      Game.cursor.x = BrickRenderer.originX + (Game.columns[a.stack].xPos(a.xIndex) - Game.cameraX + 5.0F) * s;
      Game.cursor.y = BrickRenderer.originY + (Game.columns[a.stack].yPos(a.yIndex) - Game.cameraY + 5.0F) * s;
      key(code(Canvas.FIRE));
      assertSame(a, Game.selected);
      tap(mate);
      assertNull(Game.selected);
      assertEquals(12, Game.countBricks());
      assertFalse(bricks(false).contains(a) || bricks(false).contains(mate));
   }

   @Test
   public void hintKeyGlowsAFreePairFor5s() throws Exception {
      key('1');
      Brick[] pair = (Brick[])field("hintPair");
      assertTrue(pair[0].free && pair[1].free && Brick.sameFamily(pair[0].type, pair[1].type));
      frames(5000);
      // The hint timer has run out by 5000 ms of frames.
      assertTrue(((Integer)field("hintTimer")).intValue() <= 0);
   }

   @Test
   public void reshuffleKeyCountsAMoveAndKeepsTheTypes() {
      int[] before = types();
      key('3');
      assertEquals(1, Game.moveCount);
      frames(1000);
      // After 1000 ms the reshuffle has finished and phase is back to 0.
      assertEquals(0, Game.phase);
      assertArrayEquals(before, types());
      assertTrue(new Shuffler().countRemaining() > 0);
   }

   // Level 1: layer 0 is 4x3 bricks (x 0..6, y 0..4), layer 1 holds (2,2) and (4,2).
   @Test
   public void noPairLeftReshufflesOrShowsNoMoves() {
      for(int unique = 0; unique < 2; ++unique) {
         level1();
         Vector all = bricks(false);
         for(int i = 0; i < all.size(); ++i) {
            Brick b = (Brick)all.elementAt(i);
            // each row end shares its type with its inner neighbour (or not: unique), the tops 0
            b.type = b.stack == 1 ? 0 : 1 + b.yIndex / 2 + 3 * (b.xIndex / 4) + (b.xIndex % 6 == 0 ? 0 : unique * 6);
         }

         // Column 1 holds the two type-0 layer-1 bricks; removing them leaves 12 bricks with no
         // free pair.
         Brick top = Game.columns[1].brick(1);
         tap(Game.columns[1].brick(0));
         tap(top);
         assertEquals(12, Game.countBricks());
         assertEquals(0, new Shuffler().countRemaining());
         frames(1100);
         GameScreen screen = (GameScreen)app.ui.GameScreen.current();
         if (unique == 0) {
            // With pairs still on the board the game reshuffles by itself; when all are unique it
            // stops in state 11 until key '9' brings back all 14 bricks.
            assertEquals(1, screen.state);
            assertTrue(new Shuffler().countRemaining() > 0);
         } else {
            assertEquals(11, screen.state);
            key('9');
            frames(20);
            assertEquals(14, Game.countBricks());
            assertEquals(1, ((GameScreen)app.ui.GameScreen.current()).state);
         }
      }
   }

   @Test
   public void clearedBoardRecordsStarsAndLeadsToTheNextLevel() {
      Career.reset();
      Vector all = bricks(false);
      // Keeps only the first two bricks, both in column 0, so one matched pair clears the board.
      for(int i = 2; i < all.size(); ++i) {
         Brick b = (Brick)all.elementAt(i);
         Game.columns[b.stack].remove(b);
      }

      Brick a = (Brick)all.elementAt(0);
      Brick b = (Brick)all.elementAt(1);
      a.type = b.type = 5;
      // Recomputes free flags after the removals so both remaining bricks can be tapped.
      Game.columns[0].update(Game.columns);
      tap(a);
      tap(b);
      frames(1200);
      assertTrue(app.ui.GameScreen.current() instanceof LevelCompleteScreen);
      // Reset and then load reads the stars back from the record store, so the check covers what
      // was stored, not just memory.
      Career.reset();
      Career.load();
      assertEquals(3, Career.getStars(0));
      assertEquals(0, Career.getStars(1));
      key('7');
      assertTrue(app.ui.GameScreen.current() instanceof GameScreen);
      assertEquals(1, Game.levelNumber);
      assertEquals(32, Game.countBricks());
   }

   @Test
   public void freeBricksHaveNothingOnTopAndAnOpenSide() {
      Column[] c = Game.columns;
      for(int i = 0; i < 10; ++i) {
         c[i] = new Column();
         c[i].index = i;
      }

      // (2,0) is walled in by (0,0) and (4,0); (4,0) has an open right side but the layer-1 brick
      // at (4,1) lies over it; (2,2) has no neighbours.
      int[][] at = {{0, 0}, {2, 0}, {4, 0}, {2, 2}};
      for(int i = 0; i < at.length; ++i) {
         c[0].add(at[i][0], at[i][1], 0, 0);
      }

      c[1].add(4, 1, 0, 0);
      for(int i = 0; i < 2; ++i) {
         c[i].update(c);
      }

      boolean[] free = {true, false, false, true};
      for(int i = 0; i < at.length; ++i) {
         assertEquals("brick " + i, free[i], c[0].bricks[at[i][1]][at[i][0]].free);
      }

      assertTrue(c[1].brick(0).free);
   }

   @Test
   public void sameFamilyGroups() {
      // Equal types match up to at least 5; 34 and 37 match, 38 matches 41 but not 37, and 42 does
      // not match itself.
      assertTrue(Brick.sameFamily(5, 5));
      assertFalse(Brick.sameFamily(5, 6));
      assertTrue(Brick.sameFamily(34, 37));
      assertFalse(Brick.sameFamily(37, 38));
      assertTrue(Brick.sameFamily(41, 38));
      assertFalse(Brick.sameFamily(42, 42));
   }

   @Test
   public void shuffleKeepsTheTypesAndLeavesAPair() {
      Game.levelNumber = 4;
      for(int seed = 0; seed < 5; ++seed) {
         RandomUtil.seed(seed);
         Game.startLevel();
         int[] before = types();
         assertTrue(new Shuffler().shuffle() > 0);
         assertArrayEquals(before, types());
      }
   }

   @Test
   public void starsOnlyRiseAndLevelsWrap() {
      Career.reset();
      Career.recordStars(2, 2);
      // A lower score leaves the higher record, and a level past maxLevel is accepted without
      // changing level 2.
      Career.recordStars(2, 1);
      assertEquals(2, Career.getStars(2));
      Career.recordStars(2, 3);
      Career.recordStars(Career.maxLevel + 1, 3);
      assertEquals(3, Career.getStars(2));
      LevelLoader ld = new LevelLoader();
      ld.load("/level_6.lrs");
      assertEquals(14, ld.entries.size());
   }
}
