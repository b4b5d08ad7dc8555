/*
 * Wraps one RMS record store as a stream for a single read or write pass. openForReading loads
 * record 1 into a DataInputStream at construction, and openForWriting hands out a DataOutputStream
 * over an in-memory buffer. close ends either pass: it releases the reader and store, or copies
 * the buffer into record 1 in one write.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.BundleManager;

public class OptionsStore {
    private RecordStore store;
    private OutputStream outputStream;
    private DataInputStream input;
    private DataOutputStream output;
    private String storeName;

    public final DataOutputStream getOutput() {
        return this.output;
    }

    public final DataInputStream getInput() {
        return this.input;
    }

    /**
     * A non-null stream selects write mode and opens no store; a null stream selects read mode.
     */
    private OptionsStore(OutputStream outputStream, String rsName) {
        this.store = null;
        this.storeName = rsName;
        if (outputStream != null) {
            this.outputStream = outputStream;
            this.output = new DataOutputStream(outputStream);
            return;
        }
        try {
            // Any failure here, such as a missing store or a missing record 1, is logged and
            // leaves input null, which loadOptions treats as no saved data.
            this.store = BundleManager.rewriteOpenRecordStore2(this.storeName, false);
            this.store.enumerateRecords(null, null, true);
            ByteArrayInputStream recordInput = new ByteArrayInputStream(this.store.getRecord(1));
            this.input = new DataInputStream(recordInput);
        } catch (Exception e) {
            Logger.log(4, "Reading Options settings from RS failed!");
        }
    }

    public final void close() {
        try {
            // In read mode the store is closed whenever it was opened, with or without input.
            if (this.input != null) {
                this.input.close();
                this.input = null;
            }
            try {
                if (this.store != null) {
                    this.store.closeRecordStore();
                }
            } catch (Exception e) {
                Logger.log(4, "Closing Options RS failed!");
            }
            if (this.output != null) {
                // Written data goes into record 1 of the store
                try {
                    // The cast holds because openForWriting is the only caller that passes a
                    // stream, and it passes a ByteArrayOutputStream.
                    byte[] data = ((ByteArrayOutputStream) this.outputStream).toByteArray();
                    RecordStore rs = BundleManager.rewriteOpenRecordStore2(this.storeName, true);
                    // An empty store gets the data through addRecord, which gives id 1 in a store
                    // that never held a record; otherwise record 1 is overwritten.
                    if (rs.getNumRecords() != 0) {
                        rs.setRecord(1, data, 0, data.length);
                    } else {
                        rs.addRecord(data, 0, data.length);
                    }
                    rs.closeRecordStore();
                } catch (RecordStoreException e) {
                    Logger.log(4, "Writing Options settings to RS failed!");
                    e.printStackTrace();
                }
                this.output.close();
                this.output = null;
            }
        } catch (IOException e) {
            Logger.log(4, new StringBuffer().append("Failed to close store + name: ").append(this.storeName).toString());
            e.printStackTrace();
        }
    }

    public static OptionsStore openForReading(String rsName) {
        return new OptionsStore(null, rsName);
    }

    public static OptionsStore openForWriting(String rsName) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        return new OptionsStore(buffer, rsName);
    }

    /**
     * Leaves all fields null, so close on such an instance does nothing.
     */
    public OptionsStore() {
    }
}
