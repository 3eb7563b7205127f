// Stand-in for the paniclabs bubble bar chart (id.paniclabs:barchart, not served by any registry; a
// plain stand-in: the view keeps its settings, nothing is drawn): told when a bubble is tapped.
package id.paniclabs.barchart;

public interface ItemClickListener {

    void onItemClick(ChartItem item);

    void onItemLongClick(ChartItem item);
}
