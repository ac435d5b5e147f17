/*
 * Serializable holder for a single public name field.
 */
package com.angcyo.paintdemo.bean;

import java.io.Serializable;

/**
 * 数据模型
 */
public class DataModel implements Serializable {
    public String name;
}
