/*
 * A ScrollView that links its header to a title bar. onScrollChanged turns the scroll offset into
 * an alpha for the bar's background and reports it. onTouchEvent stretches the header while the
 * user pulls down at the top and springs it back on release. setTransView, setPullZoomView and
 * setTranslucentChangedListener must all be called before the first scroll or touch.
 */
package key.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/** Brings in the bar's background as the header scrolls away, and stretches the header when pulled at the top. */
public class TranslucentScrollView extends ScrollView {
    public interface TranslucentChangedListener {
        void onTranslucentChanged(int transAlpha);
    }

    private TranslucentChangedListener listener;
    private View transView;
    private View zoomView;
    private int zoomHeight;
    private float startY = -1;

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTranslucentChangedListener(TranslucentChangedListener listener) {
        this.listener = listener;
    }

    public void setTransView(View transView) {
        this.transView = transView;
    }

    public void setPullZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Alpha climbs from 0 to 255 over the header's height minus the bar's. For example, a 600
        // px header and a 100 px bar give 127 at 250 px and 255 from 500 px on. max(1, …) avoids
        // dividing by zero.
        int alpha = Math.min(255, Math.max(0, t) * 255 / Math.max(1, zoomView.getHeight() - transView.getHeight()));
        transView.getBackground().setAlpha(alpha);
        listener.onTranslucentChanged(alpha);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ViewGroup.LayoutParams params = zoomView.getLayoutParams();
        if (ev.getAction() == MotionEvent.ACTION_MOVE && getScrollY() == 0) {
            // The first move at the top records the finger position and the header height; a
            // startY of -1 means no pull is in progress.
            if (startY < 0) {
                startY = ev.getY();
                zoomHeight = zoomView.getHeight();
            }
            // The stretch is half the finger's distance, so a 200 px drag makes the header 100 px
            // taller.
            int pull = (int) (ev.getY() - startY) / 2;
            if (pull > 0) {
                params.height = zoomHeight + pull;
                zoomView.setLayoutParams(params);
                // Consumed so the view does not scroll while the header stretches; upward moves
                // fall through to normal scrolling.
                return true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (startY >= 0 && params.height > zoomHeight) {
                springBack(params);
            }
            // Reset so the next gesture records a fresh start.
            startY = -1;
        }
        return super.onTouchEvent(ev);
    }

    private void springBack(final ViewGroup.LayoutParams params) {
        // Animates the header back to its recorded height in 300 ms, writing into the same params
        // on each frame.
        ValueAnimator animator = ValueAnimator.ofInt(params.height, zoomHeight).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.height = (Integer) animation.getAnimatedValue();
                zoomView.setLayoutParams(params);
            }
        });
        animator.start();
    }
}
