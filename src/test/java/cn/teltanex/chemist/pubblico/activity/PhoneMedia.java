/*
 * Holds picture rows in memory for whichever code queries MediaStore in a test. addPicture inserts
 * through the ContentResolver into the installed instance. query turns the rows into a
 * MatrixCursor, optionally sorted newest first. Update and delete change nothing.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The phone's media store, which Robolectric lacks: picture rows inserted and queried through the
 * ContentResolver as apps see them. Thumbnails have no rows.
 */
public class PhoneMedia extends ContentProvider {
    /**
     * The columns given when a query passes no projection.
     */
    private static final String[] COLUMNS = {Media._ID, Media.DATA, Media.BUCKET_DISPLAY_NAME, Media.DATE_MODIFIED};
    /**
     * The rows belong to one provider instance. Calling install again registers a new, empty
     * instance.
     */
    private final List<ContentValues> rows = new ArrayList<>();

    /**
     * Must run before addPicture and before any code under test reads the media store.
     */
    static void install() {
        Robolectric.setupContentProvider(PhoneMedia.class, MediaStore.AUTHORITY);
    }

    /** A picture at path in the album (bucket), last changed at that time (seconds), as the camera adds it. */
    static void addPicture(String path, String bucket, long modified) {
        ContentValues values = new ContentValues();
        values.put(Media.DATA, path);
        values.put(Media.BUCKET_DISPLAY_NAME, bucket);
        values.put(Media.DATE_MODIFIED, modified);
        // Reaches insert on whichever instance install last registered.
        org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // A requested column that a row lacks comes back as null.
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        // Any URI whose path contains "thumbnails" gets a cursor with the columns and no rows.
        if (uri.getPath().contains("thumbnails")) {
            return cursor;
        }
        List<ContentValues> found = new ArrayList<>(rows);
        // Selection and args are ignored. Only an order ending in "DESC" sorts, newest
        // DATE_MODIFIED first: times 100, 200, 300 come back as 300, 200, 100. Any other order
        // keeps insertion order.
        if (sortOrder != null && sortOrder.endsWith("DESC")) {
            found.sort(Comparator.comparing((ContentValues row) -> row.getAsLong(Media.DATE_MODIFIED)).reversed());
        }
        for (ContentValues row : found) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // Ids count from 1 in insertion order; the third insert gets _id 3, and the returned URI
        // ends in that id.
        row.put(Media._ID, rows.size() + 1);
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Rows are never changed; 0 reports no rows affected.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports image/jpeg.
        return "image/jpeg";
    }
}
