/*
 * A RecyclerView that lays out a bottom menu of icon-and-title cells in a grid and reports taps to
 * a listener. Callers chain the setters for background color, span count, item list, title
 * visibility, listener and a highlight mode, then call buildMenu(), which applies them and creates
 * the BottomAdapter; methods that use adapter need buildMenu() to have run first. The outer view
 * and the inner adapter share one BottomItem list and its flags: a tap records the tapped index in
 * the adapter and marks that item, and a delayed full rebind clears the marks on every other item.
 * show() and hide() slide the view vertically and track visibility in a flag.
 */
package id.dalvavik.android.common.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.dalvavik.android.R;

import java.util.List;

public class BottomMenuNavigation extends RecyclerView {

    private List<BottomItem> bottomItemList;
    private BottomAdapter adapter;
    private OnMenuClickListener listener;
    /**
     * If both are true, selectedMode wins, because bind checks it before selectedBackgroundMode.
     */
    private boolean selectedMode, selectedBackgroundMode; // true --> mengaktifkan mode memuat item yang diklik
    /**
     * Starts false, so hide() does nothing until show() has run once, and the first show() still
     * starts an animation to translationY 0.
     */
    private boolean visible;
    private boolean showTitle = true;
    /**
     * -1 is the int value of Color.WHITE; count is the grid span count, so with the default 4 a
     * fifth item wraps onto a second row.
     */
    private int color = -1, count = 4;


    public BottomMenuNavigation(Context context) {
        super(context);
    }

    public BottomMenuNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomMenuNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the color; it is applied when buildMenu() calls setBackgroundColor, so a later
     * call shows no change until buildMenu() runs again.
     */
    public BottomMenuNavigation setBackground(int color) {
        this.color = color;
        return this;
    }

    public BottomMenuNavigation showTitle(Boolean value) {
        this.showTitle = value;
        return this;
    }

    public BottomMenuNavigation setListMenu(List<BottomItem> bottomItemList) {
        this.bottomItemList = bottomItemList;
        return this;
    }

    public BottomMenuNavigation setCountSpace(int count) {
        this.count = count;
        return this;
    }

    public BottomMenuNavigation setListener(OnMenuClickListener listener) {
        this.listener = listener;
        return this;
    }

    public BottomMenuNavigation setSelectedMode(boolean selectedMode) {
        this.selectedMode = selectedMode;
        return this;
    }

    /** mengaktifkan selected ketika item di klik, kemudian mengubah background menjadi biru muda **/
    public BottomMenuNavigation setSelectedBackgroundMode(boolean selectedMode) {
        this.selectedBackgroundMode = selectedMode;
        return this;
    }

    public BottomItem getMenuItem(int position) {
        return bottomItemList.get(position);
    }

    /**
     * Needs buildMenu() first because adapter is null until then; set() writes back the same
     * object, and notifyDataSetChanged rebinds every row to show the new state.
     */
    public void setEnableItem(int position, boolean enable) {
        BottomItem bottomItem = bottomItemList.get(position);
        bottomItem.setEnabled(enable);
        bottomItemList.set(position, bottomItem);
        adapter.notifyDataSetChanged();
    }

    public boolean isItemEnable(int position) {
        BottomItem bottomItem = bottomItemList.get(position);
        return bottomItem.isEnabled();
    }

    /**
     * The flag survives binding only at the adapter's last tapped index, which starts at 0,
     * because onBindViewHolder clears both flags on every other row.
     */
    public void setBackgroundItem(int position) {
        BottomItem bottomItem = bottomItemList.get(position);
        bottomItem.setSelectedBackground(true);
        bottomItemList.set(position, bottomItem);
        adapter.notifyDataSetChanged();
    }

    /**
     * Each call makes a new layout manager and adapter, which also resets the adapter's tapped
     * index to 0.
     */
    public void buildMenu() {

        this.setBackgroundColor(this.color);

        GridLayoutManager manager = new GridLayoutManager(getContext(), count);
        setLayoutManager(manager);

        adapter = new BottomAdapter(getContext(), bottomItemList);
        setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void show() {
        if (!isShowing()) {
            animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
        }
        visible = true;
    }

    public void hide() {
        if (isShowing()) {
            // Slides the view down by its height plus 32 pixels; for example, a 56 px bar ends 88
            // px below its laid-out place.
            animate().translationY(getHeight() + 32).setInterpolator(new AccelerateInterpolator(2)).start();
        }
        visible = false;
    }

    public boolean isShowing() {
        return visible;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    /**
     * One menu entry: title, drawable resource id and three flags; selected feeds selectedMode,
     * selectedBackground feeds selectedBackgroundMode, and enabled false overrides both.
     */
    public static class BottomItem {
        private String title;
        private int resDrawable;
        private boolean selected; // mode cara pertama
        private boolean selectedBackground; // mode cara kedua
        private boolean enabled = true; // default nya aktif
        public String tag = "";

        public BottomItem() {
        }

        public BottomItem(String title, int resDrawable, boolean selected, boolean selectedBackground, boolean enabled) {
            this.title = title;
            this.resDrawable = resDrawable;
            this.selected = selected;
            this.selectedBackground = selectedBackground;
            this.enabled = enabled;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getResDrawable() {
            return resDrawable;
        }

        public void setResDrawable(int resDrawable) {
            this.resDrawable = resDrawable;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }


        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isSelectedBackground() {
            return selectedBackground;
        }

        public void setSelectedBackground(boolean selectedBackground) {
            this.selectedBackground = selectedBackground;
        }
    }

    /**
     * Inner rather than static so that MenuHolder can read the outer view's modes, showTitle and
     * listener.
     */
    public class BottomAdapter extends Adapter<BottomAdapter.MenuHolder> {

        private Context context;
        private List<BottomItem> bottomItemList;
        /**
         * Index of the last tapped item; because it starts at 0, binding never clears item 0's
         * flags until another item is tapped.
         */
        private int selected = 0;

        public BottomAdapter(Context context, List<BottomItem> bottomItemList) {
            this.context = context;
            this.bottomItemList = bottomItemList;
        }

        @Override
        public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_menu_bottom, parent, false);
            return new MenuHolder(v);
        }

        @Override
        public void onBindViewHolder(MenuHolder holder, int index) {
            BottomItem item = bottomItemList.get(index);
            // Clearing the flags of every other row keeps a single highlight: with item 2 marked,
            // tapping item 0 sets selected to 0, and the next rebind removes item 2's marks.
            if (index != selected) {
                item.setSelected(false);
                item.setSelectedBackground(false);
            }
            holder.bind(item);
        }


        @Override
        public int getItemCount() {
            return bottomItemList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class MenuHolder extends ViewHolder implements OnClickListener {
            private TextView title;
            private ImageButton ikon;

            public MenuHolder(View itemView) {
                super(itemView);

                ikon = itemView.findViewById(R.id.imageButton);
                title = itemView.findViewById(R.id.textView_title);

                // Only the icon listens for taps, so touching the title or the empty part of the
                // cell does nothing.
                ikon.setOnClickListener(this);
            }

            public void bind(BottomItem bottomItem) {
                title.setVisibility(isShowTitle() ? VISIBLE : GONE);
                title.setText(bottomItem.getTitle());
                ikon.setImageResource(bottomItem.getResDrawable());

                // status aktif
                if (bottomItem.isEnabled()) {
                    ikon.setEnabled(true);
                    // Removes any filter left from a disabled state, because holders are reused
                    // across positions.
                    ikon.setColorFilter(null);
                    if (selectedMode) {
                        ikon.setSelected(bottomItem.isSelected());
                        title.setTextColor(bottomItem.isSelected() ? Color.BLACK : Color.GRAY);
                        itemView.setBackgroundColor(Color.TRANSPARENT);
                    } else if (selectedBackgroundMode) {
                        // In this mode every enabled icon stays selected, and only the row
                        // background shows which item was tapped.
                        ikon.setSelected(true);
                        title.setTextColor(Color.BLACK);
                        itemView.setBackgroundColor(bottomItem.isSelectedBackground() ? Color.parseColor("#E6F5FD"): Color.TRANSPARENT);
                    } else {
                        ikon.setSelected(true);
                        title.setTextColor(Color.BLACK);
                        itemView.setBackgroundColor(Color.TRANSPARENT);
                    }
                }

                // status non aktif
                else {
                    // A disabled button does not receive taps, so onClick never runs for a
                    // disabled item.
                    ikon.setEnabled(false);
                    ikon.setSelected(false);
                    ikon.setColorFilter(Color.parseColor("#80CCCCCC"));
                    title.setTextColor(Color.GRAY);
                    itemView.setBackgroundColor(Color.TRANSPARENT);
                }
            }


            @Override
            public void onClick(View v) {
                // Stored before the rebind, so the next bind treats this row as the only one
                // allowed to keep its flags.
                selected = getAdapterPosition();

                // aktifkan status click
                if (selectedBackgroundMode) {
                    bottomItemList.get(selected).setSelectedBackground(true);
                    // The rebind runs 300 ms later on the current thread's looper; until then,
                    // every row keeps its previous look.
                    new Handler().postDelayed(() -> notifyDataSetChanged(), 300);
                } else if (selectedMode) {
                    bottomItemList.get(selected).setSelected(true);
                    new Handler().postDelayed(() -> notifyDataSetChanged(), 300);
                }

                // With neither mode on, a tap only reaches the listener, which gets the position
                // and the same BottomItem object held in the list.
                if (listener != null)
                    listener.onItemBottomMenuClick(getAdapterPosition(), bottomItemList.get(getAdapterPosition()));
            }

        }
    }

    public interface OnMenuClickListener {
        void onItemBottomMenuClick(int position, BottomItem item);
    }

}
