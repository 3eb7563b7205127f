// Stand-in for android-rteditor (not served by any registry): the formatting toolbar, as a plain
// row; its buttons are not drawn.
package com.onegravity.rteditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RTToolbar extends LinearLayout {

    public RTToolbar(Context context) {
        super(context);
    }

    public RTToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
