/*
 * Serves update package files from the app's private files/download/ directory as read-only
 * content. uriFor turns a file into a content URI that holds only the file's name, and openFile
 * maps such a URI back into that directory, so the two must agree on it. The query, insert, delete
 * and update methods do nothing and return null or 0.
 */
package cn.com.taldador.www.service;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the package installer read an update that DownloadService keeps in the app's private files
 * (files/download/), through a read grant on content://cn.com.taldador.www.apk/NAME.
 */
public class ApkFileProvider extends ContentProvider {

    public static Uri uriFor(File file) {
        return Uri.parse("content://cn.com.taldador.www.apk/" + file.getName());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "application/vnd.android.package-archive";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(getContext().getFilesDir(), "download/" + new File(uri.getPath()).getName());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
