/*
 * Base64-decodes the input and returns the piece between the first and second occurrence of a
 * fixed separator; on any failure it returns the input unchanged.
 */
package app.codec;

import android.util.Base64;

public class StringDecoder {

    public static String decodeText(String encodeStr) {
        try {
            String apkKey = new String(Base64.decode(encodeStr, Base64.DEFAULT)).split("\u00f9\u01d4\u0113")[1];
            return apkKey;
        } catch (Exception e) {
        }
        return encodeStr;
    }
}
