package cn.com.taldador.www.common.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Objects kept under a key across app starts (e.g. "collection", the favourites saved while
 * logged out), each serialized to its own file in the app's private storage.
 */
public class DataCache {

    private static DataCache instance;

    private final File dir;

    private DataCache(Context context) {
        // Using the application context means the singleton holds no Activity. getDir creates the
        // directory when it is missing.
        dir = context.getApplicationContext().getDir("data_cache", Context.MODE_PRIVATE);
    }

    public static synchronized DataCache getInstance(Context context) {
        if (instance == null) {
            instance = new DataCache(context);
        }
        return instance;
    }

    /** The object stored under key, or null when there is none or it cannot be read. */
    public synchronized Object get(String key) {
        // A file written by a class whose serialized form has since changed throws
        // InvalidClassException, an IOException, and reads as null.
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Synchronized with get and remove, so only one thread touches a key's file at a time.
     */
    public synchronized void put(String key, Serializable value) {
        // This recreates the directory in case it was removed after construction.
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            // A failed write deletes the file, so the previous value under the key is lost as
            // well.
            new File(dir, key).delete();
        }
    }

    public synchronized void remove(String key) {
        new File(dir, key).delete();
    }
}
