/*
 * Binds the bottom_sheet_manajemen_hutang layout, whose root is a CardView, to typed fields.
 * inflate builds the tree and bind wraps it. The root also serves as bottomSheet, so the
 * RecyclerView is the only lookup, and if it is absent bind raises a NullPointerException naming
 * its id.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class BottomSheetManajemenHutangBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final CardView bottomSheet;

  @NonNull
  public final RecyclerView rvBottomSheet;

  private BottomSheetManajemenHutangBinding(@NonNull CardView rootView,
      @NonNull CardView bottomSheet, @NonNull RecyclerView rvBottomSheet) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.rvBottomSheet = rvBottomSheet;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetManajemenHutangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView; otherwise the inflater uses parent
   * only to derive layout params for the root.
   */
  @NonNull
  public static BottomSheetManajemenHutangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_manajemen_hutang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetManajemenHutangBinding bind(@NonNull View rootView) {
    // Each required lookup records its id first, so the error can name the missing view.
    int id;
    missingId: {
      // The root itself is the bottom sheet, so no lookup is needed; a root that is not a CardView
      // throws ClassCastException here.
      CardView bottomSheet = (CardView) rootView;

      id = R.id.rvBottomSheet;
      RecyclerView rvBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomSheet == null) {
        break missingId;
      }

      return new BottomSheetManajemenHutangBinding((CardView) rootView, bottomSheet, rvBottomSheet);
    }
    // Reached only through the single break above, so at this point id always equals
    // R.id.rvBottomSheet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
