/*
 * Binds the fragment_print_preview_rekap_uangtunai_58 layout to ten child views under a
 * FrameLayout root. Either inflate overload inflates that layout and hands the result to bind.
 * bind then searches the root for each ID in the order the fields are declared. When every ID is
 * found, it returns a binding that keeps those views and the root in final fields. The views are
 * public, so callers read them directly, while the root is private and reached through getRoot. A
 * failed lookup ends in a NullPointerException carrying the missing resource name, and no binding
 * is returned.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class FragmentPrintPreviewRekapUangtunai58Binding implements ViewBinding {
  /**
   * Private and final; getRoot is the only reader, returning the same FrameLayout that bind
   * received.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain TextView, so a subclass such as AppCompatTextView also satisfies the lookup.
   */
  @NonNull
  public final TextView aps;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final LinearLayout printView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvNamaOutlet;

  @NonNull
  public final AppCompatTextView tvTanggal;

  @NonNull
  public final AppCompatTextView tvTotalUangTuanai;

  @NonNull
  public final AppCompatTextView tvTotalUangTuanaiLabel;

  /**
   * Typed as plain View, so any view carrying this ID passes the lookup in bind, whatever its
   * class.
   */
  @NonNull
  public final View viewLine1;

  /**
   * Private, so bind is the only caller; its eleven arguments are the root followed by the views
   * in field order.
   */
  private FragmentPrintPreviewRekapUangtunai58Binding(@NonNull FrameLayout rootView,
      @NonNull TextView aps, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout layoutReport, @NonNull LinearLayout printView,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView tvNamaOutlet,
      @NonNull AppCompatTextView tvTanggal, @NonNull AppCompatTextView tvTotalUangTuanai,
      @NonNull AppCompatTextView tvTotalUangTuanaiLabel, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.aps = aps;
    this.layoutHeader = layoutHeader;
    this.layoutReport = layoutReport;
    this.printView = printView;
    this.scrollView = scrollView;
    this.tvNamaOutlet = tvNamaOutlet;
    this.tvTanggal = tvTanggal;
    this.tvTotalUangTuanai = tvTotalUangTuanai;
    this.tvTotalUangTuanaiLabel = tvTotalUangTuanaiLabel;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrintPreviewRekapUangtunai58Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintPreviewRekapUangtunai58Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent, when given, only supplies layout params, and the
    // attach step follows under the flag.
    View root = inflater.inflate(R.layout.fragment_print_preview_rekap_uangtunai_58, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, not on parent, so the lookups stay within this layout's
    // views.
    return bind(root);
  }

  @NonNull
  public static FragmentPrintPreviewRekapUangtunai58Binding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A break leaves id at the failing lookup; e.g. if aps and layoutHeader are found but
    // layoutReport is not, id equals R.id.layoutReport when the message is built.
    missingId: {
      id = R.id.aps;
      TextView aps = ViewBindings.findChildViewById(rootView, id);
      if (aps == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutReport;
      LinearLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.print_view;
      LinearLayout printView = ViewBindings.findChildViewById(rootView, id);
      if (printView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_namaOutlet;
      AppCompatTextView tvNamaOutlet = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaOutlet == null) {
        break missingId;
      }

      id = R.id.tv_tanggal;
      AppCompatTextView tvTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggal == null) {
        break missingId;
      }

      id = R.id.tvTotalUangTuanai;
      AppCompatTextView tvTotalUangTuanai = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUangTuanai == null) {
        break missingId;
      }

      id = R.id.tvTotalUangTuanaiLabel;
      AppCompatTextView tvTotalUangTuanaiLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUangTuanaiLabel == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all ten lookups succeed, so a root of another type
      // with every view present fails with ClassCastException instead of a missing-view message.
      return new FragmentPrintPreviewRekapUangtunai58Binding((FrameLayout) rootView, aps,
          layoutHeader, layoutReport, printView, scrollView, tvNamaOutlet, tvTanggal,
          tvTotalUangTuanai, tvTotalUangTuanaiLabel, viewLine1);
    }
    // For example "id.dalvavik.android:id/print_view" when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
