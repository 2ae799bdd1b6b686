/*
 * Turns a content Uri into a file path string by querying a content provider for a decoded column.
 * getRealPathFromUri picks the query by API level. Below 11, and for non-document Uris on 19 and
 * later, it queries the resolver directly. From 11 to 18 it uses a CursorLoader. For document Uris
 * on 19 and later it looks up the document id in the external images store. Each helper returns
 * null when no row matches.
 */
package ads.nativeexpress.util;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import app.codec.StringDecoder;

public class UriPathUtils {
  public static String getRealPathFromUri(Context context, Uri contentUri) {
    int sdk = Build.VERSION.SDK_INT;
    // For example, a document Uri on API 21 goes to getRealPathFromUri_AboveApi19, while a plain
    // content Uri on API 21 goes to getRealPathFromUri_BelowApi11.
    return sdk < Build.VERSION_CODES.HONEYCOMB?getRealPathFromUri_BelowApi11(context, contentUri):(sdk < Build.VERSION_CODES.KITKAT?getRealPathFromUri_Api11To18(context, contentUri):(DocumentsContract.isDocumentUri(context, contentUri)?getRealPathFromUri_AboveApi19(context, contentUri):getRealPathFromUri_BelowApi11(context, contentUri)));
  }

  private static String getRealPathFromUri_AboveApi19(Context context, Uri uri) {
    try {
      String documentId = DocumentsContract.getDocumentId(uri);
      // Ids containing a colon use the second field, so image:42 gives 42; an id without a colon
      // is used whole.
      String[] split = documentId.split(":");
      if(split == null) {
        return null;
      } else {
        String imgId;
        if(split.length > 1) {
          imgId = split[1];
        } else {
          imgId = split[0];
        }

        String filePath = null;
        String[] filePathColumn = new String[]{StringDecoder.decodeText("")};
        String selection = StringDecoder.decodeText("");
        String[] selectionArgs = new String[]{imgId};
        // A null cursor fails on the next line and lands in the catch, which returns null; any
        // other exception here also returns null.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePathColumn, selection, selectionArgs, null);
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        if(cursor.moveToFirst()) {
          filePath = cursor.getString(columnIndex);
        }

        cursor.close();
        return filePath;
      }
    } catch (Exception e) {
      return null;
    }
  }

  private static String getRealPathFromUri_Api11To18(Context context, Uri contentUri) {
    String[] proj = new String[]{StringDecoder.decodeText("")};
    String result = null;
    CursorLoader cursorLoader = new CursorLoader(context, contentUri, proj, null, null, null);
    // loadInBackground runs the query synchronously on the calling thread.
    Cursor cursor = cursorLoader.loadInBackground();
    if(cursor != null) {
      if(cursor.moveToFirst()) {
        int column_index = cursor.getColumnIndex(proj[0]);
        result = cursor.getString(column_index);
      }
      cursor.close();
    }

    return result;
  }

  private static String getRealPathFromUri_BelowApi11(Context context, Uri contentUri) {
    String[] proj = new String[]{StringDecoder.decodeText("")};
    String result = null;
    Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
    if(cursor != null) {
      // Only the first row is read; an empty result or a null cursor returns null.
      if(cursor.moveToFirst()) {
        int column_index = cursor.getColumnIndex(proj[0]);
        result = cursor.getString(column_index);
      }
      cursor.close();
    }

    return result;
  }
}
