/*
 * Reports internal and external storage space in bytes as block count times block size from
 * StatFs, and formats byte counts as shorter numbers. The external size methods return SIZE_ERROR
 * (-1) when StatFs throws, while the internal ones let exceptions propagate.
 */
package ads.nativeexpress.util;

import android.os.Environment;
import android.os.StatFs;

import app.codec.StringDecoder;

import java.text.DecimalFormat;

public class StorageUtils {
    final static int SIZE_ERROR = -1;

    public static boolean externalMemoryAvailable() {
        return Environment.getExternalStorageState().equals(StringDecoder.decodeText(""));
    }

    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Both operands are long, so the product is computed in long arithmetic.
        return availableBlocks * blockSize;
    }

    public static long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    public static long getAvailableExternalMemorySize() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } catch (Exception e) {
            return SIZE_ERROR;
        }
    }

    public static long getTotalExternalMemorySize() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } catch (Exception e) {
            return SIZE_ERROR;
        }
    }

    public static String formatSize(long size) {
        // Uses mode 1 to pick the number pattern.
        return formatSize(size, 1);
    }

    public static String formatSize(long size, int mode) {
        try {
            // The thresholds are strict. 2048 gives format(2.0, mode), but exactly 1024 is not
            // above 1024 and comes back as the raw digits 1024. 3221225472 is above 1073741824 and
            // gives format(3.0, mode). No unit suffix is appended.
            return size > 1073741824L ? format((double) size / 1.073741824E9D, mode) + "" : (size > 1048576L ? format((double) size / 1048576.0D, mode) + "" : (size > 1024L ? format((double) size / 1024.0D, mode) + "" : size + ""));
        } catch (Exception e) {
            // Any exception while formatting yields an empty string.
            return "";
        }
    }

    public static String format(double value, int mode) {
        // Mode 1 selects one decoded pattern and every other mode selects the second one.
        DecimalFormat df = new DecimalFormat(mode == 1 ? StringDecoder.decodeText("") : StringDecoder.decodeText(""));
        return df.format(value);
    }
}
