/*
 * Puts a picture into an ImageView from either a resource id or a web address. A web address is
 * fetched asynchronously through the shared HttpUser client.
 */
package com.example.viewpager.utils;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import webtools.utils.HttpUser;

public class ImageLoaderUtil {
    /** Shows a resource id at once; for a URL the placeholder, then the picture fetched from it. */
    public static void loadImg(final ImageView imageView, Object image, int placeholderRes) {
        if (image instanceof Integer) {
            imageView.setImageResource((Integer) image);
            return;
        }
        // The placeholder covers the wait, and it stays if the request fails, since onFailure does
        // nothing.
        imageView.setImageResource(placeholderRes);
        HttpUser.get(String.valueOf(image), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int code, Header[] headers, byte[] body) {
                // The whole response body is decoded in memory at once.
                imageView.setImageBitmap(BitmapFactory.decodeByteArray(body, 0, body.length));
            }

            @Override
            public void onFailure(int code, Header[] headers, byte[] body, Throwable error) {
            }
        });
    }
}
