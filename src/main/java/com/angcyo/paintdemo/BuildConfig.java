package com.angcyo.paintdemo;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
