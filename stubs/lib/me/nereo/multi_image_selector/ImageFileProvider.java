/*
 * Stand-in for the multi image selector library (me.nereo.multi_image_selector), written from the app's callers:
 * the content provider through which the camera, started from the picker's "拍照" entry, writes its photo into the
 * pictures folder (a file:// Uri can't be handed to the camera). Uri: content://<package>.imagefiles/<file name>.
 */
package me.nereo.multi_image_selector;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class ImageFileProvider extends ContentProvider {

    static Uri uriFor(Context context, File file) {
        return Uri.parse("content://" + context.getPackageName() + ".imagefiles/" + Uri.encode(file.getName()));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(MultiImageSelectorActivity.picturesDir(), uri.getLastPathSegment());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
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
