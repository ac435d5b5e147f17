/*
 * Callbacks a screen gives to CommonDialog.Builder; the positive button calls onconfirmClick.
 */
package webtools.dialog;

public interface DialogManage {
	CommonDialog initView();

	void onconfirmClick();

	void oncancelClick();

	void onitemClick();

	void onitemLongClick();

	void onCheck();
}
