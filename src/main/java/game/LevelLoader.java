package game;

import app.core.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Reads a level file: plain text, one brick a line as four numbers "column x y type" (column is
 * the layer 0-9, x and y the top left corner in half-brick units 0-38, type 0-41); '#' starts a
 * comment. A level number past the shipped files wraps round to them.
 */
public final class LevelLoader {
   public Vector entries = new Vector();

   public void load(String path) {
      try {
         InputStream in = getClass().getResourceAsStream(path);
         if (in == null) {
            // path is /level_N.lrs: count the shipped files and take N round them.
            int n = Integer.parseInt(path.substring(7, path.length() - 4));
            int count = 0;
            InputStream probe;
            while ((probe = getClass().getResourceAsStream("/level_" + (count + 1) + ".lrs")) != null) {
               probe.close();
               ++count;
            }

            if (count == 0) {
               return;
            }

            in = getClass().getResourceAsStream("/level_" + ((n - 1) % count + 1) + ".lrs");
         }

         int[] v = new int[4];
         int k = 0;
         int num = -1;
         boolean comment = false;
         int c;
         do {
            c = in.read();
            if (!comment && c >= '0' && c <= '9') {
               num = (num < 0 ? 0 : num * 10) + c - '0';
               continue;
            }

            if (num >= 0) {
               v[k++] = num;
               num = -1;
               if (k == 4) {
                  LevelEntry e = new LevelEntry();
                  e.column = v[0];
                  e.xIndex = v[1];
                  e.yIndex = v[2];
                  e.type = v[3];
                  entries.addElement(e);
                  k = 0;
               }
            }

            if (c == '#') {
               comment = true;
            } else if (c == '\n') {
               comment = false;
            }
         } while (c != -1);

         in.close();
      } catch (IOException e) {
         Logger.log(4, "Reading " + path + " failed!");
      }
   }
}
