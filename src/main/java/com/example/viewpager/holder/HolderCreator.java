/*
 * A factory that CircleViewPager calls once for each page it builds, to get a fresh ViewHolder.
 */
package com.example.viewpager.holder;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
