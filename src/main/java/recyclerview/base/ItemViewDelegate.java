/*
 * Contract for one row type in a multi-type list: gives its layout id, decides per item and
 * position whether it applies, and binds the data into a ViewHolder.
 */
package recyclerview.base;

import webtools.adapter.ViewHolder;

public interface ItemViewDelegate<T> {
	/**
	 * 设置显示的layout，也就是item的layout
	 * 
	 * @return
	 */
	public int getItemViewLayoutId();

	/**
	 * 根据数据源及位置，判断这个view是否应该显示这个item
	 * 
	 * @param item 为type的生成规则提供更多的选择
	 * @param position
	 * @return
	 */
	public boolean isForViewType(T item, int position);

	/**
	 * 将数据绑定到item中
	 * 
	 * @param holder
	 * @param t
	 *            数据源中的数据对象
	 * @param position 当前数据源的位置
	 */
	public void convert(ViewHolder holder, T t, int position);

}
