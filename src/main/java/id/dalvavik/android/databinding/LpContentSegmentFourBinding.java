/*
 * Binds the lp_content_segment_four layout, whose root is a CardView, to typed fields. inflate
 * creates the view tree and passes the root to bind, which resolves five child views by id and
 * throws a NullPointerException naming the first one missing. The root itself is exposed twice,
 * through getRoot and as layoutInfoRetur.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class LpContentSegmentFourBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind takes it from the root cast rather than from a child lookup, so
   * it cannot be missing.
   */
  @NonNull
  public final CardView layoutInfoRetur;

  @NonNull
  public final RelativeLayout layoutTNR;

  @NonNull
  public final LinearLayout rvInfoRetur;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalNominalRetur;

  @NonNull
  public final TextView txtTglRetur;

  private LpContentSegmentFourBinding(@NonNull CardView rootView,
      @NonNull CardView layoutInfoRetur, @NonNull RelativeLayout layoutTNR,
      @NonNull LinearLayout rvInfoRetur, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalNominalRetur, @NonNull TextView txtTglRetur) {
    this.rootView = rootView;
    this.layoutInfoRetur = layoutInfoRetur;
    this.layoutTNR = layoutTNR;
    this.rvInfoRetur = rvInfoRetur;
    this.tvTitle = tvTitle;
    this.tvTotalNominalRetur = tvTotalNominalRetur;
    this.txtTglRetur = txtTglRetur;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LpContentSegmentFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpContentSegmentFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters; attaching happens next, so the
    // returned view is the card, not the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.lp_content_segment_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpContentSegmentFourBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException before any missing-view check.
      CardView layoutInfoRetur = (CardView) rootView;

      id = R.id.layoutTNR;
      RelativeLayout layoutTNR = ViewBindings.findChildViewById(rootView, id);
      if (layoutTNR == null) {
        break missingId;
      }

      id = R.id.rvInfoRetur;
      LinearLayout rvInfoRetur = ViewBindings.findChildViewById(rootView, id);
      if (rvInfoRetur == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalRetur;
      TextView tvTotalNominalRetur = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalRetur == null) {
        break missingId;
      }

      id = R.id.txtTglRetur;
      TextView txtTglRetur = ViewBindings.findChildViewById(rootView, id);
      if (txtTglRetur == null) {
        break missingId;
      }

      return new LpContentSegmentFourBinding((CardView) rootView, layoutInfoRetur, layoutTNR,
          rvInfoRetur, tvTitle, tvTotalNominalRetur, txtTglRetur);
    }
    // After a break, id holds the last id tried: for example, if layoutTNR and rvInfoRetur exist
    // but tvTitle does not, the message names tvTitle's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
