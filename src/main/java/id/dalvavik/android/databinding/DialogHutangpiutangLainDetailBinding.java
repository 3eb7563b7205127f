/*
 * Binds the dialog_hutangpiutang_lain_detail layout, which holds a CardView, a back image, a
 * LoadingDots indicator, a RecyclerView and two text views, to non-null final fields. The
 * one-argument inflate delegates to the three-argument one, which inflates the layout and calls
 * bind. bind resolves the six children in field order and stops at the first missing one. A
 * binding is created only when all six were found.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eyalbira.loadingdots.LoadingDots;

import id.dalvavik.android.R;

public final class DialogHutangpiutangLainDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView button;

  @NonNull
  public final AppCompatImageView imageViewBack;

  /**
   * Typed as the third-party LoadingDots view, so the layout element at this id must be that
   * class, or an instance of it, for the returned reference to be usable as one.
   */
  @NonNull
  public final LoadingDots loadingDot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvButton;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, after each of the six views has passed a null check.
   */
  private DialogHutangpiutangLainDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView button, @NonNull AppCompatImageView imageViewBack,
      @NonNull LoadingDots loadingDot, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvButton, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    this.imageViewBack = imageViewBack;
    this.loadingDot = loadingDot;
    this.recyclerView = recyclerView;
    this.tvButton = tvButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the root gets no layout parameters derived from a
   * container.
   */
  @NonNull
  public static DialogHutangpiutangLainDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static DialogHutangpiutangLainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attaching is done separately so that the layout
    // root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_hutangpiutang_lain_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so an incomplete layout is already attached when the exception is
    // thrown.
    return bind(root);
  }

  @NonNull
  public static DialogHutangpiutangLainDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // A failed lookup leaves its value in id and breaks here; views after it are not checked, so
    // only the first missing view is reported.
    missingId: {
      // The button id is read from com.google.android.libraries.maps.R rather than the app's R, so
      // the CardView is found only if its id equals that constant.
      id = com.google.android.libraries.maps.R.id.button;
      CardView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.loadingDot;
      LoadingDots loadingDot = ViewBindings.findChildViewById(rootView, id);
      if (loadingDot == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvButton;
      AppCompatTextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; rootView must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new DialogHutangpiutangLainDetailBinding((ConstraintLayout) rootView, button,
          imageViewBack, loadingDot, recyclerView, tvButton, tvTitle);
    }
    // Turns the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
