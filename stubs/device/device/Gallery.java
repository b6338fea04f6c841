// The device stand-in's MediaStore (authority "media"), which Robolectric does not have: the
// phone's picture library. Rows are kept in an in-memory SQLite table; a row's file opens through
// its content Uri. Device puts the pictures of stubs/device/gallery in at boot.
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/** Images only: _id, _data, mime_type, _display_name, _size, date_added, date_modified. */
public class Gallery extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, mime_type TEXT,"
                + " _display_name TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER)");
        return true;
    }

    private static boolean images(Uri uri) {
        return uri.getPath() != null && uri.getPath().contains("/images/media");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (!images(uri)) {
            return null;
        }
        if (uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+")) {
            return db.query("images", projection, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, null);
        }
        return db.query("images", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!images(uri)) {
            return null;
        }
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, values));
    }

    /**
     * The mode argument is ignored and the file always opens read-only in this stub, unlike
     * MediaStore, which opens an image for writing when asked with a "w" mode.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c == null || !c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor c = query(uri, new String[]{MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * This and update change no rows and return 0 in this stub, unlike MediaStore, which deletes
     * or updates the matching rows.
     */
    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
