/*
 * Shows the pictures of Config.mList full screen, one per page, in a CircleViewPager built in code
 * with no layout file. Each page comes from a fresh MyViewHolder, and the pager turns the pages by
 * itself and marks the current one with a dot.
 */
package com.angcyo.paintdemo;

import android.app.Activity;
import android.os.Bundle;

import com.angcyo.paintdemo.config.Config;
import com.angcyo.paintdemo.util.MyViewHolder;
import com.example.viewpager.holder.HolderCreator;
import com.example.viewpager.holder.ViewHolder;
import com.example.viewpager.view.CircleViewPager;

/**
 * The app's pictures, one at a time
 */
public class ImageBoxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CircleViewPager viewPager = new CircleViewPager(this, null);
        // The dot images must be set before setPages, because the page-change listener reads them
        // from the first selection on.
        viewPager.setIndicator(R.drawable.red_dot, R.drawable.red_dot_night);
        setContentView(viewPager);
        viewPager.setPages(Config.mList, new HolderCreator<ViewHolder>() {
            @Override
            public ViewHolder createViewHolder() {
                return new MyViewHolder();
            }
        });
    }
}
