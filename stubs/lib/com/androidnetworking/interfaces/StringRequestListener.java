// Stand-in for Fast Android Networking (not served by any registry): the callback of an
// asynchronous request; both methods are called on the main thread (or on the request's executor).
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {

    void onResponse(String response);

    void onError(ANError anError);
}
