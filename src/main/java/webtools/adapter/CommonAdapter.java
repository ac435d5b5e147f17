/*
 * A base list adapter that inflates mLayoutId for each row and leaves filling it to convert,
 * through a ViewHolder wrapper.
 */
package webtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mDatas;
	protected int mLayoutId;

	public CommonAdapter(Context context, List<T> datas, int layoutId) {
		mContext = context;
		mDatas = datas;
		mLayoutId = layoutId;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when the list has no recycled row to reuse; false keeps the new row
		// unattached so the list can add it itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
		}
		// A fresh wrapper is made on each call, so views are looked up by id on every bind.
		convert(new ViewHolder(convertView), getItem(position));
		return convertView;
	}

	public abstract void convert(ViewHolder helper, T item);
}
