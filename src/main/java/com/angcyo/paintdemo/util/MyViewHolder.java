/*
 * Builds one banner page for CircleViewPager: a new ImageView, cropped to fill its page, whose
 * picture comes from the DataBean through ImageLoaderUtil.
 */
package com.angcyo.paintdemo.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.angcyo.paintdemo.R;
import com.angcyo.paintdemo.bean.DataBean;
import com.example.viewpager.holder.ViewHolder;
import com.example.viewpager.utils.ImageLoaderUtil;

/** A banner page: the picture of one DataBean. */
public class MyViewHolder implements ViewHolder<DataBean> {
    @Override
    public View createView(Context context, DataBean data) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The banner background is the placeholder shown until a URL's picture arrives; a resource
        // id shows at once.
        ImageLoaderUtil.loadImg(imageView, data.getImgurl(), R.mipmap.bg_banner_my);
        return imageView;
    }
}
