// Stand-in for android-rteditor (com.1gravity:android-rteditor, not served by any registry): the
// format RTEditText.getText(RTFormat) returns its text in.
package com.onegravity.rteditor.api.format;

public final class RTFormat {

    public static final RTFormat HTML = new RTFormat();

    private RTFormat() {
    }
}
