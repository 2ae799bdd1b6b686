/*
 * Decodes a Base64 string and writes the bytes to a file, replacing any content the file already
 * had.
 */
package app.web.browser.tools;

import android.util.Base64;

import java.io.FileOutputStream;
import java.io.IOException;

public class FileDecoder {
    // Writes the Base64-decoded bytes to the path
    public static void decodeFile(String base64, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(Base64.decode(base64, Base64.DEFAULT));
        }
    }
}
