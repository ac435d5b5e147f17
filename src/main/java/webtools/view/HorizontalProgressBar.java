/*
 * Paints a track and its filled share on every redraw. setCurrentProgress stores a percent and
 * asks for a redraw, and startProgressAnimation scales the whole view in separately.
 */
package webtools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A bar: a grey track and, over it, the done part in percent. */
public class HorizontalProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Grows the bar in from its left end. */
    public void startProgressAnimation() {
        // With the pivot at the left edge, the scaling grows rightward.
        setPivotX(0);
        setScaleX(0);
        animate().scaleX(1).setDuration(1000);
    }

    public void setCurrentProgress(int percent) {
        progress = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.rgb(0, 150, 136));
        // For example, a width of 400 at 25 percent fills the first 100 px; 100f keeps the
        // fraction.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
