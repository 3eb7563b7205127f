// Stand-in for the paniclabs bubble bar chart (id.paniclabs:barchart, not served by any registry; a
// plain stand-in: the view keeps its settings, nothing is drawn): a bubble's description text.
package id.paniclabs.barchart.label;

public class TextLabel {

    private final String text;

    public TextLabel(String text) {
        this.text = text;
    }
}
