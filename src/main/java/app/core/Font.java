package app.core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import app.gfx.Graphics2;

/**
 * The game's text font, drawn with the phone's system font. The character '\u00ff' is a line
 * break wherever text is split into lines.
 */
public final class Font {
    private javax.microedition.lcdui.Font font;

    public Font(int size) {
        this.font = javax.microedition.lcdui.Font.getFont(javax.microedition.lcdui.Font.FACE_PROPORTIONAL,
                javax.microedition.lcdui.Font.STYLE_BOLD, size);
    }

    public int getHeight() {
        return this.font.getHeight();
    }

    public int stringWidth(String text) {
        return this.font.stringWidth(text);
    }

    /**
     * Makes a string ready for drawing with this font: the system font draws every character, so
     * the text is returned as it is.
     */
    public String prepare(String text) {
        return text;
    }

    /**
     * Draws text at x, y with a Graphics anchor (3 is the centre, 17 top centre, 20 top left, 33
     * bottom centre, 36 bottom left). The last argument picks the font: 0 is Game.font.
     */
    public static void drawText(String text, int x, int y, int anchor, int fontIndex) {
        Graphics g = Graphics2.getGraphics();
        if (g == null || text == null) {
            return;
        }
        Font f = Game.getFont(fontIndex);
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= f.getHeight() / 2;
            anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
        }
        g.setFont(f.font);
        g.setColor(Graphics2.textColor);
        g.drawString(text, x, y, anchor);
    }

    /**
     * Splits text into lines no wider than width, breaking at the separator, at '\u00ff' and
     * between words.
     */
    public static Vector split(String text, String separator, int width, int fontIndex) {
        Font f = Game.getFont(fontIndex);
        Vector lines = new Vector();
        if (text == null) {
            return lines;
        }
        StringBuffer paragraph = new StringBuffer();
        for (int i = 0; i <= text.length(); i++) {
            boolean atSeparator = separator != null && separator.length() > 0 && text.startsWith(separator, i);
            if (i == text.length() || text.charAt(i) == '\u00ff' || atSeparator) {
                wrap(f, paragraph.toString(), width, lines);
                paragraph.setLength(0);
                if (atSeparator) {
                    i += separator.length() - 1;
                }
            } else {
                paragraph.append(text.charAt(i));
            }
        }
        return lines;
    }

    private static void wrap(Font f, String paragraph, int width, Vector lines) {
        String line = "";
        int start = 0;
        while (start <= paragraph.length()) {
            int end = paragraph.indexOf(' ', start);
            if (end < 0) {
                end = paragraph.length();
            }
            String word = paragraph.substring(start, end);
            String joined = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && f.stringWidth(joined) > width) {
                lines.addElement(line);
                line = word;
            } else {
                line = joined;
            }
            start = end + 1;
        }
        lines.addElement(line);
    }
}
