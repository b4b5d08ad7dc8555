package app.core;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * The texts of one language, read from a UTF-8 file of sections: a line "[n]" starts language n,
 * and each "KEY=text" line below it is one text. In a text, the two characters \n stand for the
 * line break character '\u00ff'. Lines starting with '#' are comments.
 */
public final class TextLoader {
    public static int currentLanguage = -1;
    private Hashtable texts = new Hashtable();

    public static TextLoader load(String path, int language) {
        TextLoader loader = new TextLoader();
        currentLanguage = language;
        try {
            InputStream in = TextLoader.class.getResourceAsStream(path);
            if (in == null) {
                Logger.log(4, "No texts at " + path);
                return loader;
            }
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            StringBuffer line = new StringBuffer();
            boolean inLanguage = false;
            int c;
            do {
                c = reader.read();
                if (c != -1 && c != '\n') {
                    if (c != '\r') {
                        line.append((char) c);
                    }
                    continue;
                }
                String text = line.toString();
                line.setLength(0);
                if (text.startsWith("[") && text.endsWith("]")) {
                    inLanguage = Integer.parseInt(text.substring(1, text.length() - 1).trim()) == language;
                } else if (inLanguage && !text.startsWith("#") && text.indexOf('=') > 0) {
                    int split = text.indexOf('=');
                    loader.texts.put(text.substring(0, split).trim(), unescape(text.substring(split + 1)));
                }
            } while (c != -1);
            reader.close();
        } catch (Exception e) {
            Logger.log(4, "Reading texts failed: " + e.getMessage());
        }
        return loader;
    }

    private static String unescape(String text) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length() && text.charAt(i + 1) == 'n') {
                out.append('\u00ff');
                i++;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * The text of key in the loaded language; a missing key comes back as the key itself.
     */
    public String getText(int language, String key) {
        String text = (String) this.texts.get(key);
        return text != null ? text : key;
    }
}
