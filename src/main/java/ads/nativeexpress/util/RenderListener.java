/*
 * Callback that receives a Canvas to draw on and a rotation value as a long.
 */
package ads.nativeexpress.util;

import android.graphics.Canvas;

public interface RenderListener {
    void onRender(Canvas canvas, long rotation);
}
