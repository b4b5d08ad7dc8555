/*
 * Static registry of object types shared by every loader in the package; an entry's id is its
 * position in load order. load appends without clearing, so callers clear before reading a level,
 * as LevelLoader does. getObject answers null for any id outside the loaded range.
 */
package app.game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class ObjectTable {

  private static Vector objects = new Vector();

  static void clear()
  {
    objects.removeAllElements();
  }

  static LevelInfo getObject(int id)
  {
    if ((id >= 0) && (id < objects.size())) {
      return (LevelInfo)objects.elementAt(id);
    }
    return null;
  }

  public static int load(DataInputStream in) throws IOException
  {
    int cnt = in.readInt();
    System.out.println("TmpObjects = " + cnt);
    for (int i = 0; i < cnt; i++) {
      String name = null;
      int tmp = 0;
      // Each string is an int length followed by one byte per char; a length of zero or less reads
      // nothing and yields an empty string.
      if ((tmp = in.readInt()) > 0) {
        char[] c = new char[tmp];
        for (int p=0;p<tmp;p++) {
          c[p] = ((char)in.readByte());
        }
        name = new String(c);
      } else {
        name = new String("");
      }

      String iconPath = null;
      tmp = 0;
      if ((tmp = in.readInt()) > 0) {
        char[] c = new char[tmp];
        for (int p=0;p<tmp;p++) {
          c[p] = ((char)in.readByte());
        }
        iconPath = new String(c);
      } else {
        iconPath = new String("");
      }

      LevelInfo obj = null;
      obj = new LevelInfo();
      obj.name = new String(name);
      obj.iconPath = new String(iconPath);
      // Field order in the stream is two ints, a single byte for maxScore, six ints, a float
      // volume, three ints, then five float gains.
      obj.rank = in.readInt();
      obj.sortOrder = in.readInt();
      obj.maxScore = in.readByte();
      obj.speed = in.readInt();
      obj.multiplier = in.readInt();
      obj.lives = in.readInt();
      obj.timeLimit = in.readInt();
      obj.bonus = in.readInt();
      obj.hintCount = in.readInt();
      obj.volume = in.readFloat();
      obj.startingIndex = in.readInt();
      obj.streakBonus = in.readInt();
      obj.penalty = in.readInt();
      for (int j = 0; j < 5; j++) {
        obj.gains[j] = in.readFloat();
      }
      objects.addElement(obj);
    }
    return 1;
  }
}
