// Stand-in for android-rteditor (not served by any registry): the editor's access to its activity and media.
package com.onegravity.rteditor.api;

import android.content.Context;

public class RTApi {

    public RTApi(Context context, RTProxyImpl rtProxy, RTMediaFactoryImpl mediaFactory) {
    }
}
