// Stand-in for the paniclabs bubble bar chart (id.paniclabs:barchart, not served by any registry; a
// plain stand-in: the view keeps its settings, nothing is drawn): the chart view.
package id.paniclabs.barchart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends View {

    private boolean labelVisible = true;
    private boolean textLabelVisible = true;
    private boolean textVisible = true;
    private boolean selectable;
    private ItemClickListener clicks;
    private ChartItem selectedItem;
    private List<ChartItem> items = new ArrayList<>();

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLabelVisible() {
        return labelVisible;
    }

    public void setLabelVisible(boolean visible) {
        labelVisible = visible;
    }

    public boolean isTextLabelVisible() {
        return textLabelVisible;
    }

    public void setTextLabelVisible(boolean visible) {
        textLabelVisible = visible;
    }

    public boolean isTextVisible() {
        return textVisible;
    }

    public void setTextVisible(boolean visible) {
        textVisible = visible;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public ItemClickListener getClicks() {
        return clicks;
    }

    public void setClicks(ItemClickListener clicks) {
        this.clicks = clicks;
    }

    public ChartItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(ChartItem item) {
        selectedItem = item;
        invalidate();
    }

    public List<ChartItem> getItems() {
        return items;
    }

    public void setItems(List<ChartItem> items) {
        this.items = items;
        invalidate();
    }
}
