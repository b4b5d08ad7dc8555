package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Stand-in for the hooks a porting tool puts between the game and the phone: JAD keys and resource
 * paths pass through unchanged, and record stores open as the phone's own.
 */
public final class BundleManager {
    public static String rewriteJadParam2(String key) {
        return key;
    }

    public static String rewriteResource2(String path) {
        return path;
    }

    public static RecordStore rewriteOpenRecordStore2(String name, boolean create) throws RecordStoreException {
        return RecordStore.openRecordStore(name, create);
    }
}
