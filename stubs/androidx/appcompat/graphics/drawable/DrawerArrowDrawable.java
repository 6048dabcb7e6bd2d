// Stand-in for AndroidX AppCompat's DrawerArrowDrawable: three white bars (the drawer icon), turned
// by the drawer's open progress.
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private float progress;

    public DrawerArrowDrawable(Context context) {
        dp = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
    }

    /** 0 closed, 1 open. */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        canvas.save();
        // Only rotates the three bars, a half turn at progress 1; AppCompat's DrawerArrowDrawable
        // instead bends the bars into an arrow as progress rises.
        canvas.rotate(180 * progress, b.exactCenterX(), b.exactCenterY());
        for (int k = 0; k < 3; k++) {
            float y = b.top + b.height() * (0.3f + 0.2f * k);
            canvas.drawRect(b.left + b.width() * 0.15f, y - dp, b.right - b.width() * 0.15f, y + dp, paint);
        }
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) (24 * dp);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (24 * dp);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
