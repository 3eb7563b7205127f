// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking, not served by any
// registry): the entry point. Requests go through OkHttp; see common/ANRequest.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

public class AndroidNetworking {

    private AndroidNetworking() {
    }

    /** The client given here serves every request that does not set its own. */
    public static void initialize(Context context, OkHttpClient okHttpClient) {
        // The context is ignored in this stub; the library uses it to add a disk cache to a client
        // that has none.
        ANRequest.setDefaultClient(okHttpClient);
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    /** Cancels the asynchronous requests in flight with this tag; each reports "requestCancelledError". */
    public static void cancel(Object tag) {
        ANRequest.cancel(tag);
    }

    public static void forceCancel(Object tag) {
        ANRequest.cancel(tag);
    }

    public static void cancelAll() {
        ANRequest.cancel(null);
    }

    public static boolean isRequestRunning(Object tag) {
        return ANRequest.isRunning(tag);
    }
}
