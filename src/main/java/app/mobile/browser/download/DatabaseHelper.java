/*
 * Builds the SQLite helper for the download database: the constructors chain down to a default
 * version of 10 and a null cursor factory. onCreate runs two decoded statements in a fixed order.
 * onUpgrade runs one decoded statement and then calls onCreate again, so an upgrade always ends
 * with the creation statements re-run.
 */
package app.mobile.browser.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.codec.StringDecoder;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Used only by the constructors that take no version; raising it makes the framework call
     * onUpgrade on existing databases.
     */
    private static final int DATABASE_VERSION = 10;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DatabaseHelper(Context context, String name) {
        this(context, name, DATABASE_VERSION);
    }

    public DatabaseHelper(Context context) {
        this(context, "");
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        String secondSql = StringDecoder.decodeText("");
        String firstSql = StringDecoder.decodeText("");

        // Both statements share one try block, so if the first one throws, the second is skipped
        // and the error is only printed, leaving creation silently incomplete.
        try {
            database.execSQL(firstSql);
            database.execSQL(secondSql);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Unlike onCreate, this statement is not wrapped in a try block, so a failure here
        // propagates to the framework and onCreate is not reached.
        String upgradeSql = StringDecoder.decodeText("");
        database.execSQL(upgradeSql);
        this.onCreate(database);
    }
}
