/*
 * Builds the views of the item_shortcut_menu_grup layout and exposes them as typed fields: a
 * RecyclerView and a title text view inside a MaterialCardView root. inflate creates the tree and
 * passes the root to bind. bind finds both children by id and reports the first id it cannot find.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import id.dalvavik.android.R;

public final class ItemShortcutMenuGrupBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemShortcutMenuGrupBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortcutMenuGrupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the card comes back unattached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortcutMenuGrupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and then calling addView below means attachToParent true works only with
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_shortcut_menu_grup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortcutMenuGrupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The order is recyclerView and then tvTitle; id is set before each search so that a break
    // reports the right name.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to MaterialCardView happens only after both lookups succeed; a root of another
      // type throws ClassCastException here.
      return new ItemShortcutMenuGrupBinding((MaterialCardView) rootView, recyclerView, tvTitle);
    }
    // Example: if the layout has no tvTitle, recyclerView is found, id stays R.id.tvTitle, and
    // that id's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
