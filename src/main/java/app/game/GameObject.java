/*
 * Builds one placed object from the level stream and from its type entry in ObjectTable, which
 * must already hold typeId when load is called. The stream supplies the id, a second int and two
 * length-prefixed strings that become the labels. The type supplies the two image names, kind,
 * cols, rows, layer and the five params, and both images are loaded from under /gameplay/. The
 * stream is left just past this entry, where ObjectList reads the next one.
 */
package app.game;

import java.io.DataInputStream;
import java.io.IOException;
import app.core.RandomUtil;
import app.gfx.Image;
import app.gfx.ImageLoader;

public final class GameObject {
  public int id;
  private int kind;
  private int cols = 1;
  private int rows = 1;
  private int layer = 1;
  private Image[] images;
  private String[] imageNames;
  private float[] params = new float[5];
  private String[] labels = new String[2];

  public final int load(DataInputStream in, int typeId) throws IOException
  {
    LevelInfo type = ObjectTable.getObject(typeId);
    if (type == null) {
      System.out.println("ERROR: Bad object ID (" + typeId + ")");
    }

    id = in.readInt();
    int depth = in.readInt();

    String name = null;
    int tmp = 0;
    // Strings are an int length followed by one byte per char, and each byte is sign-extended into
    // a char. A length of zero or less gives an empty string without reading further.
    if ((tmp = in.readInt()) > 0) {
      char[] c = new char[tmp];
      for (int p=0;p<tmp;p++) {
        c[p] = ((char)in.readByte());
      }
      name = new String(c);
    } else {
      name = new String("");
    }
    labels[0] = new String(name);

    name = null;
    tmp = 0;
    if ((tmp = in.readInt()) > 0) {
      char[] c = new char[tmp];
      for (int p=0;p<tmp;p++) {
        c[p] = ((char)in.readByte());
      }
      name = new String(c);
    } else {
      name = new String("");
    }
    labels[1] = new String(name);

    imageNames = new String[2];
    imageNames[0] = type.name;
    imageNames[1] = type.iconPath;
    kind = type.maxScore;
    cols = type.speed;
    rows = type.multiplier;
    layer = type.lives;
    if (type.hintCount > 0) {
      RandomUtil.nextInt(cols);
    }
    for (int i = 0; i < 5; i++) {
      params[i] = type.gains[i];
    }

    images = new Image[2];
    String path = "/gameplay/" + imageNames[0];
    images[0] = ImageLoader.load(path);
    path = "/gameplay/" + imageNames[1];
    images[1] = ImageLoader.load(path);
    // Codes 1 and 2 swap and any code outside 0..2 becomes 3, so a stored 1 gives 2 and a 7 gives
    // 3.
    if (kind == 0) {
      kind = 0;
    } else if (kind == 1) {
      kind = 2;
    } else if (kind == 2) {
      kind = 1;
    } else {
      kind = 3;
    }

    RandomUtil.reset();

    if ((images[0] != null) && (cols > 1)) {
      images[0].dispose();
      images[0].getHeight();
    } else if ((images[1] != null) && (cols > 1)) {
      images[1].dispose();
      images[1].getHeight();
    }
    return 1;
  }
}
