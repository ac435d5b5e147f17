/*
 * Static lists shared across the process by the home screen's banner carousel and its click
 * handler.
 */
package com.angcyo.paintdemo.config;

import com.angcyo.paintdemo.bean.DataBean;

import java.util.ArrayList;

import webtools.config.GoldBanner;

public class Config {
    public static ArrayList<DataBean> mList = new ArrayList<>();
    public static ArrayList<GoldBanner> goldBanners = new ArrayList<>();
}
