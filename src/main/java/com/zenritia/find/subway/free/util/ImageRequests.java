/*
 * Provides one shared Volley queue, created from the app context when the class loads, for both
 * image loads and string fetches. Image results go through an in-memory LRU cache keyed by URL.
 */
package com.zenritia.find.subway.free.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.collection.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.zenritia.find.subway.free.MyApp;
import com.zenritia.find.subway.free.data.MyStringRequest;
import com.zenritia.find.subway.shanghai.free.R;

public class ImageRequests {

    private static RequestQueue requestQueue = Volley.newRequestQueue(MyApp.appContext);
    private static ImageLoader imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
        // The budget is one eighth of the maximum heap in bytes, for example 32 MB of a 256 MB
        // heap, because sizeOf measures each bitmap in bytes.
        LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {

            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };

        @Override
        public Bitmap getBitmap(String url) {
            return memoryCache.get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            memoryCache.put(url, bitmap);
        }
    });

    public static void loadImage(String url, ImageView imageView) {
        // The same drawable appears while the image loads and if loading fails.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, R.drawable.image_not_display, R.drawable.image_not_display);
        imageLoader.get(url, listener);
    }

    public static void fetchString(String url, Response.Listener<String> listener) {
        MyStringRequest request = new MyStringRequest(url, listener, null);
        requestQueue.add(request);
    }
}
