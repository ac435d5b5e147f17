/*
 * Holds the custom push message permission name as a constant.
 */
package com.angcyo.paintdemo;

public final class Manifest {

  public static final class permission {

    public static final java.lang.String JPUSH_MESSAGE = "com.example.app.permission.JPUSH_MESSAGE";
  }
}
