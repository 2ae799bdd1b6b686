/*
 * Draws a dimmed mask over the whole view with a clear square window outlined in white, taking the
 * window from CameraManager's framing rectangle.
 */
package app.mobile.browser.qrscan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.mobile.browser.qrscan.camera.CameraManager;

public final class ViewfinderView extends View {
    private static final int MASK_COLOR = 0x60000000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();
        // Before CameraManager.init there is no instance, so the same three-quarter square is
        // computed from the view's own size instead.
        Rect frame = CameraManager.get() != null ? CameraManager.get().getFramingRect() : null;
        if (frame == null) {
            int side = Math.min(width, height) * 3 / 4;
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            frame = new Rect(left, top, left + side, top + side);
        }
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(MASK_COLOR);
        // Four bands surround the frame: full-width strips above and below it, and side strips
        // that span only the frame's height, so no area of the translucent mask is painted twice.
        canvas.drawRect(0, 0, width, frame.top, this.paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, this.paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, this.paint);
        canvas.drawRect(0, frame.bottom, width, height, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(4);
        this.paint.setColor(Color.WHITE);
        canvas.drawRect(frame, this.paint);
    }

    public void drawViewfinder() {
        // Invalidating schedules onDraw, which reads the framing rectangle again.
        this.invalidate();
    }
}
