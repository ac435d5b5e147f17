/*
 * Holds a title and a picture that is either a URL string or a boxed resource id. getImgurl hands
 * the picture on untyped, so ImageLoaderUtil can branch on its runtime type.
 */
package com.angcyo.paintdemo.bean;

/**
 * A banner picture: a URL or a resource id
 */
public class DataBean {
    private String title;
    private Object imgurl;

    public DataBean(String title, String imgurl) {
        this.title = title;
        this.imgurl = imgurl;
    }

    public DataBean(String title, int imgurl) {
        this.title = title;
        this.imgurl = imgurl;
    }

    public Object getImgurl() {
        return imgurl;
    }
}
