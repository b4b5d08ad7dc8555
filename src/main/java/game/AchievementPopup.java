/*
 * Shows queued achievement popups one at a time, each for a 2000 ms cycle. show appends an entry
 * to pending and arms shownAt. update must be called repeatedly: it measures the time since
 * shownAt, and once a cycle is over it pops the next entry, restarts the clock and looks up that
 * entry's title. While a cycle runs it draws the popup image with the title. A shownAt of 0 means
 * idle, and loadPopup must run first to load the image.
 */
package game;

import app.core.Game;
import app.core.Font;
import app.core.OptionsMenu;
import app.gfx.ImageLoader;
import app.gfx.Graphics2;
import app.gfx.Image;

import java.util.Vector;

public final class AchievementPopup {
   private static Vector pending = new Vector();
   private static long shownAt = 0L;
   private static Image popupImage = null;
   private static String title = new String();

   public static void loadPopup() {
      shownAt = 0L;
      popupImage = ImageLoader.load("/achi_popup_bg.png");
   }

   /**
    * Queues the popup of achievement index; with none showing, the next update starts it.
    */
   public static void show(int index) {
      AchievementEntry entry = new AchievementEntry();
      entry.id = index;
      pending.addElement(entry);
      if (shownAt == 0L) {
         // Backdating shownAt by 2001 ms makes the next update see elapsed above 2000 and dequeue
         // at once. Math.max keeps the value above 0, which would otherwise read as idle.
         shownAt = Math.max(1L, Game.time() - 2001L);
      }
   }

   public static void update() {
      if (shownAt > 0L) {
         long elapsed = Game.time() - shownAt;
         if (elapsed > 2000L) {
            if (pending.size() > 0) {
               int achiId = ((AchievementEntry)pending.elementAt(0)).id;
               pending.removeElementAt(0);
               shownAt = Game.time();
               // Ids of 100 or more leave the previous title in place.
               if (achiId < 100) {
                  title = Game.texts.getText(OptionsMenu.languageIndex, new StringBuffer().append("TID_ACHI_NAME_").append(achiId).toString());
               }
            } else {
               shownAt = 0L;
            }

            return;
         }

         long alphaShift = 0L;
         if (elapsed <= 300L) {
            alphaShift = 4096L * elapsed / 300L;
         } else if (elapsed <= 1500L) {
            alphaShift = 4096L;
         } else if (elapsed <= 1800L) {
            alphaShift = 4096L - 4096L * (elapsed - 1500L) / 300L;
         } else if (elapsed <= 2000L) {
            alphaShift = 0L;
         }

         // The popup is only drawn while fully faded in.
         if (alphaShift == 4096L) {
            int boxY = Game.height;
            Graphics2.drawImage(popupImage, Game.width / 2, boxY, 33);
            int textY = boxY - popupImage.getHeight() / 2;
            Font.drawText(title, Game.width / 2, textY, 3, 0);
         }
      }

   }
}
