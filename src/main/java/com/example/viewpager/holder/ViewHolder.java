/*
 * Turns one data item into the View of a page; it is called once per instantiated page.
 */
package com.example.viewpager.holder;

import android.content.Context;
import android.view.View;

public interface ViewHolder<T> {
    View createView(Context context, T data);
}
