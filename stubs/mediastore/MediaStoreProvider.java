// Stand-in for the device's MediaStore provider, which the host (Robolectric) does not have: the
// "media" authority over SQLite, with the video, video thumbnail and image tables the app reads.
// Rows come in by insert, as the device's media scanner would add them. Register it with
// Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY).
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Each matched uri is served from one of three SQLite tables, which hold far fewer columns than
 * the device's media tables.
 */
public class MediaStoreProvider extends ContentProvider {

    private static final String[] TABLES = {"video_media", "video_thumbnails", "images_media"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // The * segment matches any volume name, so internal and external uris share one table,
        // unlike the device's separate volumes.
        MATCHER.addURI(MediaStore.AUTHORITY, "*/video/media", 0);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/video/thumbnails", 1);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/images/media", 2);
    }

    private SQLiteOpenHelper helper;

    static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            // A null name keeps the database in memory, so rows last only as long as the provider
            // does.
            super(context, null, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE video_media (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, duration INTEGER,"
                    + " _size INTEGER, mime_type TEXT, date_added INTEGER)");
            db.execSQL("CREATE TABLE video_thumbnails (_id INTEGER PRIMARY KEY, _data TEXT, video_id INTEGER)");
            db.execSQL("CREATE TABLE images_media (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, mime_type TEXT,"
                    + " date_added INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static String table(Uri uri) {
        int match = MATCHER.match(uri);
        if (match < 0) {
            throw new IllegalArgumentException("Unknown MediaStore uri " + uri);
        }
        return TABLES[match];
    }

    @Override
    public boolean onCreate() {
        helper = new Helper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, helper.getWritableDatabase().insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }
}
