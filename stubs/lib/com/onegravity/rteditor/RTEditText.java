// Stand-in for android-rteditor (not served by any registry): an EditText holding rich text, set from
// and read back as HTML (android.text.Html does the conversion).
package com.onegravity.rteditor;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.EditText;

import com.onegravity.rteditor.api.format.RTFormat;

public class RTEditText extends EditText {

    public RTEditText(Context context) {
        super(context);
    }

    public RTEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RTEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** With useRTFormatting the content is HTML and shown formatted; without it, plain text. */
    public void setRichTextEditing(boolean useRTFormatting, String content) {
        String text = content == null ? "" : content;
        setText(useRTFormatting ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : text);
    }

    /** The text with its formatting as HTML (RTFormat.HTML is the one format here). */
    public String getText(RTFormat format) {
        // The format argument is never read, so this stub always returns HTML, while the library
        // returns the text in whichever format is asked.
        return Html.toHtml(getText(), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
    }
}
