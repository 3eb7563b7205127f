/*
 * Binds the fragment_pembayaran_digital_manual layout, whose root is a FrameLayout, to seven typed
 * child views. The inflate overloads inflate the layout and then call bind on the new root, and
 * bind returns an instance only if every child is found. The binding holds its root and the child
 * views in final fields, and callers reach the root through getRoot. If any lookup fails, no
 * binding is built and a NullPointerException names the first missing ID.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eyalbira.loadingdots.LoadingDots;

import id.dalvavik.android.R;

public final class FragmentPembayaranDigitalManualBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, typed as FrameLayout by the cast at the end of bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutLoadingDompet;

  /**
   * Typed as LoadingDots, so the view with this ID must be that class or a subclass of it for the
   * assignment in bind to hold.
   */
  @NonNull
  public final LoadingDots loadingDotDompet;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final RecyclerView rvPilihanTipePembayaran;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final AppCompatTextView tvCekDompet;

  /**
   * Reached only from bind, so every argument has already been checked against null.
   */
  private FragmentPembayaranDigitalManualBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutLoadingDompet, @NonNull LoadingDots loadingDotDompet,
      @NonNull FrameLayout loadingView, @NonNull RecyclerView rvPilihanTipePembayaran,
      @NonNull AppCompatTextView textView1, @NonNull TextView textView4,
      @NonNull AppCompatTextView tvCekDompet) {
    this.rootView = rootView;
    this.layoutLoadingDompet = layoutLoadingDompet;
    this.loadingDotDompet = loadingDotDompet;
    this.loadingView = loadingView;
    this.rvPilihanTipePembayaran = rvPilihanTipePembayaran;
    this.textView1 = textView1;
    this.textView4 = textView4;
    this.tvCekDompet = tvCekDompet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPembayaranDigitalManualBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, giving a root with no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPembayaranDigitalManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; whether to attach is decided by the flag below,
    // which keeps bind working on the inflated root itself rather than on parent.
    View root = inflater.inflate(R.layout.fragment_pembayaran_digital_manual, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise addView fails on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPembayaranDigitalManualBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // The lookups run in field order, so when several views are absent only the one checked first
    // is reported; e.g. with both textView1 and tvCekDompet missing, the message names textView1.
    missingId: {
      id = R.id.layoutLoadingDompet;
      LinearLayout layoutLoadingDompet = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingDompet == null) {
        break missingId;
      }

      id = R.id.loadingDotDompet;
      LoadingDots loadingDotDompet = ViewBindings.findChildViewById(rootView, id);
      if (loadingDotDompet == null) {
        break missingId;
      }

      id = R.id.loadingView;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rvPilihanTipePembayaran;
      RecyclerView rvPilihanTipePembayaran = ViewBindings.findChildViewById(rootView, id);
      if (rvPilihanTipePembayaran == null) {
        break missingId;
      }

      id = R.id.textView1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tvCekDompet;
      AppCompatTextView tvCekDompet = ViewBindings.findChildViewById(rootView, id);
      if (tvCekDompet == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups, so a non-FrameLayout root with every
      // view present ends in ClassCastException.
      return new FragmentPembayaranDigitalManualBinding((FrameLayout) rootView, layoutLoadingDompet,
          loadingDotDompet, loadingView, rvPilihanTipePembayaran, textView1, textView4,
          tvCekDompet);
    }
    // For example "id.dalvavik.android:id/tvCekDompet" when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
