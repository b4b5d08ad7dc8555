/*
 * Holds the player's career totals and best star count per level, stored in the "UserCareer"
 * record. load resets to defaults, then reads points, moves, three counters and maxLevel + 1 star
 * values as ints in that order. save writes the same order, so the two must change together.
 */
package game;

import app.core.Logger;
import app.core.OptionsStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Career {
   public static int maxLevel = 71;
   private static int[] counters = new int[3];
   public static int points = 0;
   public static int moves = 0;
   public static int[] levelStars;
   public static boolean loaded = false;

   public static void reset() {
      points = 0;
      moves = 0;
      counters = new int[3];
      counters[0] = counters[1] = counters[2] = 0;
      // Index 0 starts at 0 and levels 1..maxLevel at -1. The level count fixes the record length:
      // 71 gives 72 star ints.
      levelStars = new int[maxLevel + 1];
      levelStars[0] = 0;

      for(int i = 1; i <= maxLevel; ++i) {
         levelStars[i] = -1;
      }

   }

   public static void load() {
      reset();
      loaded = true;
      OptionsStore ro = OptionsStore.openForReading("UserCareer");
      if (ro != null) {
         try {
            DataInputStream dis = ro.getInput();
            if (dis != null && dis.available() > 0) {
               points = dis.readInt();
               moves = dis.readInt();
               counters[0] = dis.readInt();
               counters[1] = dis.readInt();
               counters[2] = dis.readInt();

               for(int i = 0; i <= maxLevel; ++i) {
                  levelStars[i] = dis.readInt();
               }
            }

            ro.close();
         } catch (Exception e) {
            Logger.log(4, "Reading UserCareer from RS failed!");
            reset();
            ro.close();
         }

      }
   }

   public static void save() {
      // save does nothing until load has run, so levelStars is allocated and stored data is not
      // replaced by values that were never read.
      if (loaded) {
         OptionsStore ro = OptionsStore.openForWriting("UserCareer");
         if (ro != null) {
            try {
               DataOutputStream dos = ro.getOutput();
               dos.writeInt(points);
               dos.writeInt(moves);
               dos.writeInt(counters[0]);
               dos.writeInt(counters[1]);
               dos.writeInt(counters[2]);

               for(int i = 0; i <= maxLevel; ++i) {
                  dos.writeInt(levelStars[i]);
               }

               ro.close();
            } catch (IOException e) {
               Logger.log(4, "Serialization of UserCareer failed!");
               e.printStackTrace();
            }

         }
      }
   }

   public static void recordStars(int level, int stars) {
      if (level >= 0 && level <= maxLevel) {
         // Only the best result is kept: recording 2 after 3 leaves 3. Levels outside 0..maxLevel
         // are ignored.
         if (levelStars[level] < stars) {
            levelStars[level] = stars;
         }

      }
   }

   public static int getStars(int level) {
      return levelStars[level];
   }
}
