/*
 * A horizontal bar of three TextViews: a left part, a title and a right part. setData fills all
 * three and routes taps on the side parts to one ActionBarClickListener. setNeedTranslucent and
 * setStatusBarHeight prepare the bar to sit over content under a see-through status bar.
 */
package key.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import key.inteml.ActionBarClickListener;

/** A title bar with optional left and right parts, whose background can start clear. */
public class TranslucentActionBar extends LinearLayout implements View.OnClickListener {
    public TextView tvTitle;
    private ActionBarClickListener listener;
    private final TextView[] parts = new TextView[3];

    public TranslucentActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(new ColorDrawable(Color.rgb(0, 150, 136)));
        // Gives each part 12 dp of padding on every side; at density 3 that is 36 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < parts.length; i++) {
            parts[i] = new TextView(context);
            parts[i].setPadding(pad, pad, pad, pad);
            parts[i].setTextColor(Color.WHITE);
            parts[i].setGravity(Gravity.CENTER);
            // Only the title gets width 0 and weight 1, so it takes whatever space the two side
            // parts leave.
            addView(parts[i], new LayoutParams(i == 1 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, i == 1 ? 1 : 0));
        }
        tvTitle = parts[1];
        tvTitle.setTextSize(18);
    }

    public void setData(String title, int leftIcon, String leftText, int rightIcon, String rightText,
                        ActionBarClickListener listener) {
        this.listener = listener;
        tvTitle.setText(title);
        setPart(parts[0], leftIcon, leftText);
        setPart(parts[2], rightIcon, rightText);
    }

    private void setPart(TextView part, int icon, String text) {
        // A part is hidden only when it has no icon (0) and no text (null); an empty string still
        // shows it.
        part.setVisibility(icon != 0 || text != null ? VISIBLE : GONE);
        part.setText(text);
        part.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        // The title never gets this listener, so only the two side parts can reach onClick.
        part.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null && v == parts[0]) {
            listener.onLeftClick();
        } else if (listener != null) {
            listener.onRightClick();
        }
    }

    /** The background starts clear; TranslucentScrollView brings it in. */
    public void setNeedTranslucent() {
        // mutate gives this bar its own drawable state, so the alpha change does not reach other
        // views that share the drawable.
        getBackground().mutate().setAlpha(0);
    }

    /** Pads the bar below a translucent status bar. */
    public void setStatusBarHeight(int height) {
        // Replaces all padding, so the side padding becomes 0 and the bar's content starts below
        // the status bar.
        setPadding(0, height, 0, 0);
    }
}
