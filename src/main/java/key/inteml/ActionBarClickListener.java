/*
 * Callbacks for taps on the left and right parts of TranslucentActionBar.
 */
package key.inteml;

public interface ActionBarClickListener {
    void onLeftClick();

    void onRightClick();
}
