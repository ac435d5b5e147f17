/*
 * A web page screen that takes its address from the url extra and its title from the name extra.
 */
package com.angcyo.paintdemo;

import webtools.activity.WebviewActivity;

public class WebShowActivity extends WebviewActivity {
    {
        linkKey = "url";
        titleKey = "name";
    }
}
