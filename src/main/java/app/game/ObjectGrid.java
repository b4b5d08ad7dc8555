/*
 * Holds one difficulty's objects in two phases: load parks them all in pendingStage, and bucketize
 * later moves them into cells indexed by id / cellSize. clear drops either phase so the grid can
 * be reloaded.
 */
package app.game;

import java.io.DataInputStream;
import java.io.IOException;

public final class ObjectGrid {
  private ObjectList pendingStage = null;
  private ObjectList[] cells = null;
  private int cellCount = 0;

  public final int load(DataInputStream in) throws IOException
  {
    clear();
    cellCount = in.readInt();
    // The count read here only decides whether a list follows; bucketize recomputes cellCount.
    if (cellCount > 0) {
      pendingStage = new ObjectList();
      pendingStage.load(in);
    }
    return 1;
  }

  public final void bucketize(int cellSize)
  {
    if (pendingStage == null) {
      return;
    }
    int maxId = 0;
    GameObject obj = null;
    for (int i = 0; i < pendingStage.size(); i++) {
      obj = pendingStage.get(i);
      if ((int)(obj.id + 0.5F) > maxId) {
        maxId = (int)(obj.id + 0.5F);
      }
    }
    // cellSize must be positive. With cellSize 10 and a largest id of 25, cellCount is 3 and id 25
    // lands in cells[2].
    cellCount = (1 + maxId / cellSize);
    cells = new ObjectList[cellCount];
    for (int i = 0; i < cellCount; i++) {
      cells[i] = new ObjectList();
    }
    int slot = 0;
    int id = 0;
    for (int i = 0; i < pendingStage.size(); i++) {
      obj = pendingStage.get(i);
      id = (int)(obj.id + 0.5F);
      slot = id / cellSize;
      cells[slot].add(obj);
    }
    // Dropping the staging list makes a second bucketize return at once.
    pendingStage.clear();
    pendingStage = null;
  }

  public final void clear()
  {
    if (pendingStage != null) {
      pendingStage.clear();
      pendingStage = null;
    }
    if (cells != null) {
      for (int i = 0; i < cellCount; i++) {
        if (cells[i] != null) {
          cells[i].clear();
          cells[i] = null;
        }
      }
      cells = null;
    }
    cellCount = 0;
  }
}
