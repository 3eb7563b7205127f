/*
 * Binds the item_menu_shortcut layout's LinearLayout root to final fields, together with its image
 * view, plain TextView and AppCompatTextView tvNew. inflate builds the tree and calls bind, which
 * finds all three views by id before the private constructor runs, so none of the fields can be
 * null. A root that lacks any of them makes bind throw a NullPointerException naming the first
 * absent id.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class ItemMenuShortcutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatTextView tvNew;

  private ItemMenuShortcutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull TextView textView,
      @NonNull AppCompatTextView tvNew) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.tvNew = tvNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's LinearLayout root. When
    // attachToParent is true the root is added to parent by hand, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_menu_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuShortcutBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    // Example: a root with imageView but no textView breaks at the second step with id =
    // R.id.textView, and tvNew is never looked up.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvNew;
      AppCompatTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      return new ItemMenuShortcutBinding((LinearLayout) rootView, imageView, textView, tvNew);
    }
    // id names the failed lookup, e.g. "id.dalvavik.android:id/tvNew".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
