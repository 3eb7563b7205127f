/*
 * Builds the views of the item_pelanggan_dll layout, whose root is a MaterialCardView, and exposes
 * two image views and two text views as typed fields. inflate creates the tree and passes its root
 * to bind. bind resolves the four children by id in a fixed order and stops at the first one it
 * cannot find.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import id.dalvavik.android.R;

public final class ItemPelangganDllBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private ItemPelangganDllBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imageClose, @NonNull AppCompatImageView imageIcon,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.imageIcon = imageIcon;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPelangganDllBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is returned unparented and without layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPelangganDllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the explicit addView below attaches the root, so
    // passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pelanggan_dll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPelangganDllBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The lookups run in the order imageClose, imageIcon, textSubtitle, textTitle. Each one
    // overwrites id before it searches, so the first failure decides which name is reported.
    missingId: {
      id = R.id.imageClose;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // If the root is not a MaterialCardView, this cast throws ClassCastException even when all
      // four children were found.
      return new ItemPelangganDllBinding((MaterialCardView) rootView, imageClose, imageIcon,
          textSubtitle, textTitle);
    }
    // Example: if only textTitle is absent, the first three lookups succeed and id holds
    // R.id.textTitle, so the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
