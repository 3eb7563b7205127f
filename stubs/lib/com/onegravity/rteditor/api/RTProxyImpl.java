// Stand-in for android-rteditor (not served by any registry): the editor's access to its activity.
package com.onegravity.rteditor.api;

import android.app.Activity;

public class RTProxyImpl {

    public RTProxyImpl(Activity activity) {
    }
}
