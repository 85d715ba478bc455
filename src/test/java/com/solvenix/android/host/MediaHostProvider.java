/*
 * Serves a media store from memory for the "media" authority. insert allots the next id and
 * records a PNG path under the cache's media folder without creating the file; openFile opens that
 * path so the caller writes or reads the bytes. query filters rows by path, by an id in the
 * selection, or by the id ending the Uri, and delete removes the file and empties its row. Emptied
 * rows stay in the list, so each id is its position plus one and is never reused.
 */
package com.solvenix.android.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part: a files-backed stand-in for the device's media provider (authority "media"),
 * which Robolectric lacks. Rows live in memory, each image is a file under the app's cache dir.
 */
public class MediaHostProvider extends ContentProvider {

    /**
     * Index is id − 1; an emptied row means deleted.
     */
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Copies the caller's values rather than keeping them.
        ContentValues row = new ContentValues(values);
        // After three inserts the next id is 4, even if one was deleted.
        long id = rows.size() + 1;
        File dir = new File(getContext().getCacheDir(), "media");
        dir.mkdirs();
        row.put(MediaStore.Images.Media._ID, id);
        row.put(MediaStore.Images.Media.DATA, new File(dir, id + ".png").getPath());
        rows.add(row);
        // The Uri always ends in the id, which row() and query() parse back.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    private ContentValues row(Uri uri) {
        long id = ContentUris.parseId(uri);
        // An id of 0 or below, or past the last insert, gives null.
        return id > 0 && id <= rows.size() ? rows.get((int) id - 1) : null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = row(uri);
        if (row == null || row.size() == 0) {
            throw new FileNotFoundException(uri.toString());
        }
        // Mode "w" creates the file that insert only named.
        return ParcelFileDescriptor.open(new File(row.getAsString(MediaStore.Images.Media.DATA)),
                ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null projection gives _ID and DATA.
        String[] columns = projection != null ? projection
                : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        // Only the selection's leading column is checked; the first selection argument is the
        // value.
        String data = selection != null && selection.startsWith(MediaStore.Images.Media.DATA) ? selectionArgs[0] : null;
        // Without an _ID selection, a numeric last Uri segment gives the id (…/media/4 gives 4);
        // otherwise −1 means no id filter.
        long id = selection != null && selection.startsWith(MediaStore.Images.Media._ID) ? Long.parseLong(selectionArgs[0])
                : uri.getLastPathSegment().matches("\\d+") ? ContentUris.parseId(uri) : -1;
        for (ContentValues row : rows) {
            if (row.size() == 0 || (data != null && !data.equals(row.getAsString(MediaStore.Images.Media.DATA)))
                    || (id >= 0 && id != row.getAsLong(MediaStore.Images.Media._ID))) {
                continue;
            }
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // Columns the row lacks come out as null.
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        ContentValues row = row(uri);
        if (row == null || row.size() == 0) {
            return 0;
        }
        new File(row.getAsString(MediaStore.Images.Media.DATA)).delete();
        // Cleared rather than removed so later ids keep their positions.
        row.clear();
        return 1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and reports 0 rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }
}
