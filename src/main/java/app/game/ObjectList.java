/*
 * Ordered list of GameObjects backed by a Vector. load replaces the contents with entries read
 * from the stream, each resolved against ObjectTable by a one-byte type id.
 */
package app.game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class ObjectList {
  private Vector items = new Vector();

  public final int load(DataInputStream in) throws IOException
  {
    items.removeAllElements();

    int count = in.readInt();
    for (int i = 0; i < count; i++) {
      byte id = 0;
      // The id byte is signed, so stored values above 127 read as negative and getObject finds no
      // type for them.
      id = in.readByte();

      LevelInfo type = ObjectTable.getObject(id);
      // An unknown id is logged and its entry (two ints and two length-prefixed labels, as
      // GameObject.load reads them) is skipped.
      if (type == null) {
        System.out.println("ERROR: Bad object ID (" + id + ")");
        in.readInt();
        in.readInt();
        in.skipBytes(in.readInt());
        in.skipBytes(in.readInt());
      } else {
        String label = null;
        label = new String(type.name);

        GameObject obj = new GameObject();
        // GameObject.load consumes the rest of this entry from the same stream.
        obj.load(in, id);
        items.addElement(obj);
      }
    }
    return 1;
  }

  public final int size()
  {
    return items.size();
  }

  public final GameObject get(int idx)
  {
    return (GameObject)items.elementAt(idx);
  }

  public final void clear()
  {
    items.removeAllElements();
  }

  public final void add(GameObject obj)
  {
    items.addElement(obj);
  }
}
