// Stand-in for android-rteditor (not served by any registry): joins the editors and toolbars of a
// screen. The toolbar here has no buttons, so there is no formatting to route to an editor.
package com.onegravity.rteditor;

import android.os.Bundle;
import android.view.ViewGroup;

import com.onegravity.rteditor.api.RTApi;

public class RTManager {

    public RTManager(RTApi rtApi, Bundle savedInstanceState) {
    }

    /**
     * The body is empty in this stub; the library's RTManager links the editor to its registered
     * toolbars here.
     */
    public void registerEditor(RTEditText editor, boolean useRichTextFormatting) {
    }

    public void registerToolbar(ViewGroup toolbarContainer, RTToolbar toolbar) {
    }

    public void onDestroy(boolean isSaved) {
    }
}
