/*
 * Binds the bottom_sheet_manajemen_piutang layout, whose root is a CardView, to typed fields.
 * inflate creates the tree and bind wraps it. The root is reused as bottomSheet, so the
 * RecyclerView is the only lookup, and if it is missing bind throws a NullPointerException naming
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

public final class BottomSheetManajemenPiutangBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object as rootView; bind passes the root for both parameters.
   */
  @NonNull
  public final CardView bottomSheet;

  @NonNull
  public final RecyclerView rvBottomSheet;

  private BottomSheetManajemenPiutangBinding(@NonNull CardView rootView,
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
  public static BottomSheetManajemenPiutangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent without a parent fails at addView with a NullPointerException; parent
   * otherwise only shapes the root's layout params during inflation.
   */
  @NonNull
  public static BottomSheetManajemenPiutangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_manajemen_piutang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetManajemenPiutangBinding bind(@NonNull View rootView) {
    // Each required lookup records its id first, so the error can name the missing view.
    int id;
    missingId: {
      // No lookup is needed because the root is the sheet; a non-CardView root throws
      // ClassCastException on this cast.
      CardView bottomSheet = (CardView) rootView;

      id = R.id.rvBottomSheet;
      RecyclerView rvBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomSheet == null) {
        break missingId;
      }

      return new BottomSheetManajemenPiutangBinding((CardView) rootView, bottomSheet, rvBottomSheet);
    }
    // Only the single break above reaches this line, so id here is always R.id.rvBottomSheet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
