/*
 * Wraps a ViewPager and a row of indicator dots in one FrameLayout to make an endless,
 * self-turning carousel. setPages builds the dots and an adapter whose count is LOOPS times the
 * real list. The adapter maps every position back onto the list with a modulo and starts in the
 * middle, so the user can swipe far either way. A posted Runnable advances one page per interval
 * until the view leaves the window. The dot-width setter takes effect only before setPages, and
 * the dot images only before the next page change.
 */
package com.example.viewpager.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.viewpager.holder.HolderCreator;
import com.example.viewpager.holder.ViewHolder;

import java.util.List;

/** A looping ViewPager with indicator dots that turns its pages by itself. */
public class CircleViewPager extends FrameLayout {
    public enum IndicatorGravity {START, CENTER, END}

    public interface OnPageClickListener {
        void onPageClick(int position);

        void onPageReturn(int position);
    }

    /**
     * The number of times the list is repeated in the adapter count; with 4 pages that is 4000
     * positions.
     */
    private static final int LOOPS = 1000;
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private int dotSelected, dotNormal, dotWidth = 8, interval = 3000, size;
    private OnPageClickListener listener;
    /**
     * Reschedules itself, so it runs every interval until removed. interval is read on each run,
     * so setInterval changes the next delay.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            postDelayed(this, interval);
        }
    };

    public CircleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager);
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps the loop position onto the list; for example, position 2001 with 4 pages
                // selects dot 1.
                int page = position % size;
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    ((ImageView) indicator.getChildAt(i)).setImageResource(i == page ? dotSelected : dotNormal);
                }
                // onPageReturn fires each time the carousel comes back to the first page, and page
                // is always 0 at this point.
                if (page == 0 && listener != null) {
                    listener.onPageReturn(page);
                }
            }
        });
    }

    public void setIndicator(int selectedRes, int normalRes) {
        dotSelected = selectedRes;
        dotNormal = normalRes;
    }

    public void setDotWidth(int dp) {
        dotWidth = dp;
    }

    public void setIndicatorGravity(IndicatorGravity gravity) {
        // Indexed by ordinal, so this array must stay in the enum's order: START, CENTER, END.
        int[] sides = {Gravity.START, Gravity.CENTER_HORIZONTAL, Gravity.END};
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | sides[gravity.ordinal()];
    }

    public void isShowIndicator(boolean show) {
        indicator.setVisibility(show ? VISIBLE : GONE);
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        this.listener = listener;
    }

    public <T> void setPages(final List<T> list, final HolderCreator<? extends ViewHolder> creator) {
        size = list.size();
        // Converts dp to px; for example, 8 dp at density 2 gives 16 px dots with 8 px side
        // margins and 16 px margins above and below.
        int px = (int) (dotWidth * getResources().getDisplayMetrics().density);
        // Cleared so that calling setPages again leaves no old dots behind.
        indicator.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px, px);
            params.setMargins(px / 2, px, px / 2, px);
            indicator.addView(dot, params);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return size * LOOPS;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // final so the click listener reports the list index, not the loop position.
                final int page = position % size;
                View view = creator.createViewHolder().createView(getContext(), list.get(page));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPageClick(page);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // size*LOOPS/2 is a multiple of size, so the carousel starts on page 0; for example, 4
        // pages start at position 2000. false skips the scroll animation.
        viewPager.setCurrentItem(size * LOOPS / 2, false);
        // Removing the Runnable first keeps a second setPages call from running two turning loops
        // at once.
        removeCallbacks(turn);
        postDelayed(turn, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the posted Runnable does not keep turning pages after the view leaves
        // the window.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
