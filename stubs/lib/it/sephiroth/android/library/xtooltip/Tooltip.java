// Stand-in for xtooltip (it.sephiroth.android.library.xtooltip, not served by any registry): shows
// its text in a PopupWindow beside the anchor, on the side asked, for showDuration milliseconds
// (until dismissed when 0). The look (styleId, arrow, overlay, floating animation) is not drawn.
package it.sephiroth.android.library.xtooltip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Tooltip {

    /**
     * There are only three sides here; xtooltip's Gravity also has RIGHT and CENTER.
     */
    public enum Gravity {
        LEFT, TOP, BOTTOM
    }

    public static final class Animation {
        public static final Animation DEFAULT = new Animation();

        private Animation() {
        }
    }

    private final Context context;
    private final View anchor;
    private final CharSequence text;
    private final long showDuration;

    private Tooltip(Builder builder) {
        context = builder.context;
        anchor = builder.anchor;
        text = builder.text;
        showDuration = builder.showDuration;
    }

    /**
     * fitToScreen is never read, so the popup is placed by gravity alone; xtooltip instead shifts
     * the tooltip to keep it on screen.
     */
    public void show(View parent, Gravity gravity, boolean fitToScreen) {
        View at = anchor != null ? anchor : parent;
        TextView content = new TextView(context);
        content.setText(text);
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        switch (gravity) {
            case LEFT:
                popup.showAsDropDown(at, -w, -(at.getHeight() + h) / 2);
                break;
            case TOP:
                popup.showAsDropDown(at, (at.getWidth() - w) / 2, -(at.getHeight() + h));
                break;
            default:
                popup.showAsDropDown(at, (at.getWidth() - w) / 2, 0);
        }
        if (showDuration > 0) {
            at.postDelayed(popup::dismiss, showDuration);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private CharSequence text;
        private long showDuration;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * xoff, yoff and follow are never read, so the popup sits against the anchor itself and
         * does not track the anchor when it moves, as xtooltip does.
         */
        public Builder anchor(View view, int xoff, int yoff, boolean follow) {
            anchor = view;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder arrow(boolean value) {
            return this;
        }

        public Builder styleId(Integer styleId) {
            return this;
        }

        public Builder floatingAnimation(Animation animation) {
            return this;
        }

        public Builder showDuration(long duration) {
            showDuration = duration;
            return this;
        }

        public Builder overlay(boolean value) {
            return this;
        }

        public Tooltip create() {
            return new Tooltip(this);
        }
    }
}
