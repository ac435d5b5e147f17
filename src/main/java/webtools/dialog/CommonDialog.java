/*
 * A title-less Dialog whose Builder collects a layout, title, content view and positive button,
 * then creates the dialog in one pass. The layout must hold a dialog_title view, a dialog_content
 * ViewGroup and a dialog_positive Button. A tap on the positive button calls the given listener,
 * then the DialogManage's onconfirmClick.
 */
package webtools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.meitu.jchen3.R;

public class CommonDialog extends Dialog {

	public CommonDialog(Context context) {
		super(context);
		// This must come before setContentView, which create calls after the constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static class Builder {
		private final Context context;
		private final DialogManage manage;
		private int layoutId;
		private String title;
		private View contentView;
		private String positiveText;
		private DialogInterface.OnClickListener positiveListener;

		public Builder(Context context, DialogManage manage) {
			this.context = context;
			this.manage = manage;
		}

		public void setLayoutId(int layoutId) {
			this.layoutId = layoutId;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setContentView(View contentView) {
			this.contentView = contentView;
		}

		public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
		}

		/**
		 * Reads the fields once, so setters called after create do not change the dialog already
		 * made.
		 */
		public CommonDialog create() {
			final CommonDialog dialog = new CommonDialog(context);
			dialog.setContentView(layoutId);
			((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
			((ViewGroup) dialog.findViewById(R.id.dialog_content)).addView(contentView);
			Button positive = dialog.findViewById(R.id.dialog_positive);
			positive.setText(positiveText);
			positive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is passed in as the DialogInterface; create itself never
					// dismisses it.
					positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					manage.onconfirmClick();
				}
			});
			return dialog;
		}
	}
}
