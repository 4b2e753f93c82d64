package cn.com.taldador.www.common.util;

import android.os.Environment;

import java.io.File;

/**
 * Where the shop keeps its files on the external storage.
 */
public class StorageHelper {

    /** The folder of the deal images saved for sharing, made when missing. */
    public String getImageDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "taldador/images");
        // The result of mkdirs is ignored. It is false also when the folder already exists.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
