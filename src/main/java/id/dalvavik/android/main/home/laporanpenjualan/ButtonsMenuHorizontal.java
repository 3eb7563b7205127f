/*
 * Renders a horizontal row of rounded buttons, one per title, and keeps one of them highlighted.
 * init rebuilds the row from getTitles, which falls back to ten placeholder titles, so each
 * constructor first builds that placeholder row and setTitles later rebuilds it with real titles.
 * A tap moves the highlight through setFocus, which paints the previous button white again and the
 * new one in the accent colour. It then passes the button and its index to the listener if one is
 * set.
 */
package id.dalvavik.android.main.home.laporanpenjualan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import id.dalvavik.android.R;

import java.util.ArrayList;
import java.util.List;

public class ButtonsMenuHorizontal extends LinearLayout {
    /**
     * Null until setTitles or getTitles runs; getTitles then fills it with the placeholders "Title
     * 1" to "Title 10".
     */
    private List<String> titles;
    private ClickListener listener;
    /**
     * The highlighted button, which setFocus needs to be non-null and resets before it highlights
     * another.
     */
    private Button btnLastSelected;

    public ButtonsMenuHorizontal(Context context) {
        super(context);
        init(context);
    }

    public ButtonsMenuHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ButtonsMenuHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns the default display's size in pixels, which init splits among the buttons.
     */
    public Point getScreenSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    private void init(final Context context) {
        // Clears the old buttons, so a rebuild after setTitles does not append to the previous
        // row.
        if (getChildCount() > 0) {
            removeAllViews();
        }

        final int margins = dp2px(context, 8);

        // -2 is LayoutParams.WRAP_CONTENT, which stays in place when there are no titles or more
        // than four.
        int wrap = -2;

        // Up to four titles share the screen width; more fall back to wrap_content
        if (!getTitles().isEmpty() && getTitles().size() <= 4) {
            // Example: margins 8dp at density 2 gives 16px, so tot = 16 × 2 = 32 (left plus right).
            // On a 1080px screen with 4 titles the per-button width is 1080 / 4 − 32 = 238.
            int tot = margins * 2;
            int totWidth = getScreenSize(context).x / getTitles().size();
            int totHeight = getScreenSize(context).y / getTitles().size();
            wrap = totWidth - tot;
        }

        // This one LayoutParams object, with 8dp margins and a 40dp height, is shared by every
        // button in the row.
        LayoutParams wrapWrapParams = new LayoutParams(wrap, dp2px(context, 40));
        wrapWrapParams.setMargins(margins, margins, margins, margins);

        for (int i = 0; i < getTitles().size(); i++) {
            final int pos = i;
            final Button btn = new Button(context);
            btn.setPadding(50, 0, 50, 0);
            btn.setText(getTitles().get(i));
            btn.setTextSize(14);
            btn.setAllCaps(false);

            btn.setLayoutParams(wrapWrapParams);
            // The index is stored as the tag and is also captured as pos for the listener
            // callback.
            btn.setTag(pos);
            btn.setBackground(backgroundNormal(context));

            btn.setOnClickListener(v -> {
                setFocus(context, btn);

                if (listener != null) {
                    listener.onClicked(btn, pos);
                }
            });

            addView(btn);
        }

        // The first button starts highlighted, and setFocus here deselects and then reselects that
        // same button; with an empty title list getChildAt(0) returns null and setFocus returns at
        // once.
        btnLastSelected = (Button) getChildAt(0);
        setFocus(context, btnLastSelected);
    }

    public void setFocus(Context context, Button btn) {
        // With no previous button, nothing gets highlighted.
        if (btnLastSelected == null) {
            return;
        }

        btnLastSelected.setSelected(false);
        btnLastSelected.setTextColor(Color.BLACK);
        btnLastSelected.setBackground(backgroundNormal(context));

        // Colour and background are set directly here instead of through a state drawable, so
        // setSelected alone does not change the look.
        btn.setSelected(true);
        btn.setTextColor(Color.WHITE);
        btn.setBackground(backgroundSelected(context));

        btnLastSelected = btn;
    }

    private Drawable riple(Context context) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        return ContextCompat.getDrawable(context, outValue.resourceId);
    }

    private Drawable backgroundNormal(Context context) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.WHITE);
        gd.setCornerRadius(dp2px(context, 40));
        gd.setSize(dp2px(context, 40), dp2px(context, 50));
        return gd;
    }

    private Drawable backgroundSelected(Context context) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        gd.setCornerRadius(dp2px(context, 40));
        gd.setSize(dp2px(context, 40), dp2px(context, 50));
        return gd;
    }

    private Drawable backgroundSelector(Context context) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, backgroundSelected(context));
        selector.addState(new int[]{android.R.attr.state_selected}, backgroundSelected(context));
        selector.addState(new int[]{}, backgroundNormal(context));
        return selector;
    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds to the
     * nearest pixel: 8dp at density 2.625 gives 21.5, truncated to 21.
     */
    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public List<String> getTitles() {
        if (titles == null) {
            titles = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                titles.add("Title " + (i + 1));
            }
        }
        return titles;
    }

    /**
     * Replaces the titles and rebuilds every button at once, which also moves the highlight back
     * to the first button; passing null brings back the ten placeholders.
     */
    public ButtonsMenuHorizontal setTitles(List<String> titles) {
        this.titles = titles;
        init(getContext());
        return this;
    }

    /**
     * May be set before or after setTitles, since each click reads this field when it happens.
     */
    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        void onClicked(Button btn, int pos);
    }
}
