package webtools.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Keeps at most one confirm dialog open, in a static field; showing a new one closes the old one.
 */
public class PromptDialog {
	private static AlertDialog dialog;

	public static void showDialog(Context context, String title, String message,
			View.OnClickListener okListener, View.OnClickListener cancelListener) {
		close();
		dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).setNegativeButton("取消", null).show();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(okListener);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(cancelListener);
	}

	public static void close() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
