/*
 * Replaces the whole level from one stream. Old grids are released, the shared type table is
 * rebuilt, ten grids are read in order, and a count of key/value label pairs fills a Hashtable.
 * The type table is needed only while objects resolve their ids. bucketAll must follow load, since
 * it needs all ten grids.
 */
package app.game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

public final class LevelLoader {

  private ObjectGrid[] difficulties = null;
  private Hashtable labels = null;

  public final int load(DataInputStream in) throws IOException
  {
    if (difficulties != null)
    {
      for (int i = 0; i < 10; i++) {
        if (difficulties[i] != null) {
          difficulties[i].clear();
          difficulties[i] = null;
        }
      }
      difficulties = null;
    }

    labels = null;
    ObjectTable.clear();
    int loadOk = 1;

    loadOk = ObjectTable.load(in);

    difficulties = new ObjectGrid[10];
    difficulties[0] = new ObjectGrid();
    // loadOk ends up holding only the last grid's result; the results of the table and of the
    // earlier grids are overwritten.
    for (int i = 0; i < 10; i++) {
      difficulties[i] = new ObjectGrid();
      loadOk = difficulties[i].load(in);
    }

    labels = new Hashtable();
    int lblCount = in.readInt();
    for (int i = 0; i < lblCount; i++) {
      String key = null;
      int tmp = 0;
      if ((tmp = in.readInt()) > 0) {
        char[] c = new char[tmp];
        for (int p=0;p<tmp;p++) {
          c[p] = ((char)in.readByte());
        }
        key = new String(c);
      } else {
        key = new String("");
      }
      String val = null;
      tmp = 0;
      if ((tmp = in.readInt()) > 0) {
        char[] c = new char[tmp];
        for (int p=0;p<tmp;p++) {
          c[p] = ((char)in.readByte());
        }
        val = new String(c);
      } else {
        val = new String("");
      }
      labels.put(key, val);
    }
    // The table is emptied again once parsing ends, so getObject returns null for every id until
    // the next load.
    ObjectTable.clear();

    return loadOk;
  }

  public final void bucketAll(int cellSize)
  {
    for (int i = 0; i < 10; i++) {
      difficulties[i].bucketize(cellSize);
    }
  }
}
