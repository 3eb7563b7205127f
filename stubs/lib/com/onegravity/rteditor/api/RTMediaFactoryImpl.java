// Stand-in for android-rteditor (not served by any registry): where the editor would keep inserted
// media (none is inserted here).
package com.onegravity.rteditor.api;

import android.content.Context;

public class RTMediaFactoryImpl {

    public RTMediaFactoryImpl(Context context, boolean externalStorage) {
    }
}
