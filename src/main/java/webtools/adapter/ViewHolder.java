/*
 * Wraps a row view so that convert can set texts by view id; setText returns this, so calls can be
 * chained.
 */
package webtools.adapter;

import android.view.View;
import android.widget.TextView;

public class ViewHolder {
	private final View convertView;

	public ViewHolder(View convertView) {
		this.convertView = convertView;
	}

	public ViewHolder setText(int viewId, String text) {
		((TextView) convertView.findViewById(viewId)).setText(text);
		return this;
	}
}
