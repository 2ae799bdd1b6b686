/*
 * Stores download records in an SQLite table opened through DatabaseHelper: insert matches on the
 * item's URL, while the update methods pass a caller-given id as the only where argument. Every
 * public method takes the static LOCK_MONITOR, reopens the database if an earlier call closed it,
 * runs its work inside a transaction, and closes the database in finally, so each call stands
 * alone and all instances share one lock. insert merges into an existing row or adds one, query
 * rebuilds DownloadItem objects from all rows, and the update and clear methods change or remove
 * rows. Failures are caught rather than thrown to callers.
 */
package app.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import app.mobile.browser.download.DatabaseHelper;

import app.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {
    public static final String TABLE_NAME = "download";

	
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_PKG = "pkg";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_PATH = "path";
    public static final String COLUMN_SIZE = "size";
    public static final String COLUMN_TYPE = "type";
	
	/**
	 * Static, so every DownloadDao instance serializes on the same lock; a zero-length array is a
	 * cheap object to lock on.
	 */
	public static final byte[] LOCK_MONITOR = new byte[0];
	private SQLiteDatabase db;
	private DatabaseHelper dbHelper;
	private Context mContext;
	/**
	 * Projection used by the queries; query() looks up columns by name, so any column it reads
	 * must appear here.
	 */
	public static final String[] COLUMNS = new String[] {
		COLUMN_URL, 
		StringDecoder.decodeText(""), 
		StringDecoder.decodeText(""), 
		StringDecoder.decodeText(""), 
		StringDecoder.decodeText(""), 
		StringDecoder.decodeText(""),
		COLUMN_PKG
	};
	
	/**
	 * Opens the database at construction; the first method call closes it again, so later calls
	 * depend on their reopen check.
	 */
	public DownloadDao(Context context) {
		mContext = context;
		dbHelper = new DatabaseHelper(mContext);
		db = dbHelper.getWritableDatabase();
	}
	
	/**
	 * Maps the seven stored fields of an item to column values and returns null for a null item;
	 * fields such as id, icon, selected and currentSize are not stored.
	 */
	public ContentValues toContentValues(DownloadItem item) {
		if (item == null) {
			return null;
		}
		ContentValues values = new ContentValues();
		values.put(COLUMN_URL, item.getUrl());
		values.put(StringDecoder.decodeText(""), item.getType());
		values.put(StringDecoder.decodeText(""), item.getName());
		values.put(StringDecoder.decodeText(""), item.getSize());
		values.put(StringDecoder.decodeText(""), item.getStatus());
		values.put(StringDecoder.decodeText(""), item.getPath());
		values.put(COLUMN_PKG, item.getPackageName());
		return values;
	}
	
	/**
	 * Returns at once for a null item; any exception is printed and swallowed, and the transaction
	 * then ends without being marked successful, so its changes roll back.
	 */
	public void insert(DownloadItem item) {
		if (item == null) {
			return;
		}
		try {
			synchronized (LOCK_MONITOR) {
				if (!db.isOpen()) {
					db = dbHelper.getWritableDatabase();
				}
				db.beginTransaction();
				String selection = StringDecoder.decodeText("");
				String[] argv = new String[] {
					item.getUrl()
				};
				
				// Update the existing row for this URL, otherwise add a new one
				Cursor cursor = db.query(StringDecoder.decodeText(""), COLUMNS, selection, argv, null, null, null);
				// On a match only non-empty fields are written, so an item with status set and an
				// empty path updates the status and leaves the stored path untouched; name is
				// never changed on this path.
				if (cursor.getCount() > 0) {
					ContentValues values = new ContentValues();
					if (!TextUtils.isEmpty(item.getStatus())) {
						values.put(StringDecoder.decodeText(""), item.getStatus());
					}
					if (!TextUtils.isEmpty(item.getSize()) && !"".equals(item.getSize())) {
						values.put(StringDecoder.decodeText(""), item.getSize());
					}
					if (!TextUtils.isEmpty(item.getType())) {
						values.put(StringDecoder.decodeText(""), item.getType());
					}
					if (!TextUtils.isEmpty(item.getPackageName())) {
						values.put(COLUMN_PKG, item.getPackageName());
					}
					if (!TextUtils.isEmpty(item.getPath())) {
						values.put(StringDecoder.decodeText(""), item.getPath());
					}
					
					db.update(StringDecoder.decodeText(""), values, StringDecoder.decodeText(""), new String[] {item.getUrl()});
				} else {
					// No existing row: the full row from toContentValues is written.
					db.replace(StringDecoder.decodeText(""), null, toContentValues(item));
				}
				cursor.close();
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The inTransaction check covers a failure before beginTransaction ran, such as the
			// reopen throwing.
			if (db.inTransaction()) {
				db.endTransaction();
			}
			if (db.isOpen()) {
				db.close();
			}
		}
	}
	
	/**
	 * Returns an empty list if the read fails at once; rows read before a later failure are still
	 * returned.
	 */
	public List<DownloadItem> query() {
		synchronized (LOCK_MONITOR) {
			List<DownloadItem> result = new ArrayList<DownloadItem>();
			
			try {
				if (!db.isOpen()) {
					db = dbHelper.getWritableDatabase();
				}
				db.beginTransaction();
				Cursor cursor = db.query(StringDecoder.decodeText(""), COLUMNS, null, null, null, null, null);
				
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
					DownloadItem item = new DownloadItem();
					item.setUrl(cursor.getString(cursor.getColumnIndex(COLUMN_URL)));
					item.setType(cursor.getString(cursor.getColumnIndex(StringDecoder.decodeText(""))));
					item.setSize(cursor.getString(cursor.getColumnIndex(StringDecoder.decodeText(""))));
					item.setName(cursor.getString(cursor.getColumnIndex(StringDecoder.decodeText(""))));
					item.setStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.decodeText(""))));
					item.setPath(cursor.getString(cursor.getColumnIndex(StringDecoder.decodeText(""))));
					item.setPackageName(cursor.getString(cursor.getColumnIndex(COLUMN_PKG)));
					// Adding at index 0 reverses cursor order: rows read as A, B, C come back as
					// C, B, A.
					result.add(0, item);
				}
				cursor.close();
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
			return result;
		}
	}
	
	/**
	 * Deletes the rows selected with url as the only where argument; any error is swallowed and
	 * the delete rolls back.
	 */
	public void clear(String url) {
		synchronized (LOCK_MONITOR) {
			try {
				if (!db.isOpen()) {
					db = dbHelper.getWritableDatabase();
				}
				db.beginTransaction();
				String whereClause = StringDecoder.decodeText("");
				
				
				String[] whereArgs = new String[] {
					url
				};
				db.delete(StringDecoder.decodeText(""), whereClause, whereArgs);
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}
	
	/**
	 * Deletes every row, since both the where clause and its arguments are null.
	 */
	public void clear() {
		synchronized (LOCK_MONITOR) {
			try {
				if (!db.isOpen()) {
					db = dbHelper.getWritableDatabase();
				}
				db.beginTransaction();
				db.delete(StringDecoder.decodeText(""), null, null);
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}
	
	/**
	 * Same partial write as the match branch of insert, but selected by the caller's id; a null
	 * item throws inside the try and is swallowed, leaving the table unchanged.
	 */
	public void update(String id, DownloadItem item) {
		synchronized (LOCK_MONITOR) {
			try {
				if (!db.isOpen()) {
					db = dbHelper.getWritableDatabase();
				}
				db.beginTransaction();
				ContentValues values = new ContentValues();
				if (!TextUtils.isEmpty(item.getStatus())) {
					values.put(StringDecoder.decodeText(""), item.getStatus());
				}
				if (!TextUtils.isEmpty(item.getSize()) && !"".equals(item.getSize())) {
					values.put(StringDecoder.decodeText(""), item.getSize());
				}
				if (!TextUtils.isEmpty(item.getType())) {
					values.put(StringDecoder.decodeText(""), item.getType());
				}
				if (!TextUtils.isEmpty(item.getPackageName())) {
					values.put(COLUMN_PKG, item.getPackageName());
				}
				if (!TextUtils.isEmpty(item.getPath())) {
					values.put(StringDecoder.decodeText(""), item.getPath());
				}
				
				db.update(StringDecoder.decodeText(""), values, StringDecoder.decodeText(""), new String[] {id});
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}
	
	/**
	 * A null status leaves values empty; SQLiteDatabase.update rejects empty values with an
	 * IllegalArgumentException, which is swallowed, so nothing changes.
	 */
	public void updateStatus(String id, String status) {
		synchronized (LOCK_MONITOR) {
			try {
				if (!db.isOpen()) {
					db = dbHelper.getWritableDatabase();
				}
				db.beginTransaction();
				ContentValues values = new ContentValues();
				if (status != null) {
					values.put(StringDecoder.decodeText(""), status);
				}
				
				db.update(StringDecoder.decodeText(""), values, StringDecoder.decodeText(""), new String[] {id});
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}
	
	/**
	 * Size is written whenever it is non-null, so an empty string overwrites it, while type is
	 * written only when non-empty; with size "" and type null only the size column changes.
	 */
	public void updateSize(String id, String size, String type) {
		synchronized (LOCK_MONITOR) {
			try {
				if (!db.isOpen()) {
					db = dbHelper.getWritableDatabase();
				}
				db.beginTransaction();
				ContentValues values = new ContentValues();
				if (size != null) {
					values.put(StringDecoder.decodeText(""), size);
				}
				
				if (!TextUtils.isEmpty(type)) {
					values.put(StringDecoder.decodeText(""), type);
				}
				
				db.update(StringDecoder.decodeText(""), values, StringDecoder.decodeText(""), new String[] {id});
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}
}
