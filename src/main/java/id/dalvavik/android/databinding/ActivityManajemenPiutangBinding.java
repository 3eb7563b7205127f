/*
 * Gives typed access to the views of the activity_manajemen_piutang layout, whose root is a
 * DrawerLayout. Callers either inflate the layout through one of the inflate overloads or pass an
 * already inflated root to bind, and both routes end in bind. bind looks up every required child
 * by id, binds the included bottom sheet through its own binding class, and hands all the
 * references to the private constructor. The resulting object holds only final references and
 * keeps no other state. A missing child ends the lookup with a NullPointerException naming that
 * id.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.dalvavik.android.R;

/**
 * Every public field is non-null once an instance exists, because bind calls the constructor only
 * after each lookup has returned a view.
 */
public final class ActivityManajemenPiutangBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatImageView imageFilter;

  @NonNull
  public final AppCompatImageView imageKonfirmasi;

  @NonNull
  public final ImageView imageViewMenu;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final CardView kontentSearch;

  @NonNull
  public final LinearLayout layoutActionMenu;

  /**
   * Holds the nested binding of the included bottom sheet rather than a raw View, so the sheet's
   * children are reached through that object's own fields.
   */
  @NonNull
  public final BottomSheetManajemenPiutangBinding layoutBottomSheet;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView mainClear;

  @NonNull
  public final EditText mainEtSearch;

  @NonNull
  public final ImageView mainImgSearchToggle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewDim;

  /**
   * Private, so instances come only from bind, which passes no null argument.
   */
  private ActivityManajemenPiutangBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull DrawerLayout drawer,
      @NonNull RelativeLayout header, @NonNull AppCompatImageView imageFilter,
      @NonNull AppCompatImageView imageKonfirmasi, @NonNull ImageView imageViewMenu,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivMore,
      @NonNull CardView kontentSearch, @NonNull LinearLayout layoutActionMenu,
      @NonNull BottomSheetManajemenPiutangBinding layoutBottomSheet, @NonNull View line,
      @NonNull ImageView mainClear, @NonNull EditText mainEtSearch,
      @NonNull ImageView mainImgSearchToggle, @NonNull TextView textTitle, @NonNull View viewDim) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.drawer = drawer;
    this.header = header;
    this.imageFilter = imageFilter;
    this.imageKonfirmasi = imageKonfirmasi;
    this.imageViewMenu = imageViewMenu;
    this.ivAdd = ivAdd;
    this.ivMore = ivMore;
    this.kontentSearch = kontentSearch;
    this.layoutActionMenu = layoutActionMenu;
    this.layoutBottomSheet = layoutBottomSheet;
    this.line = line;
    this.mainClear = mainClear;
    this.mainEtSearch = mainEtSearch;
    this.mainImgSearchToggle = mainImgSearchToggle;
    this.textTitle = textTitle;
    this.viewDim = viewDim;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManajemenPiutangBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_ attributes on the layout's root element have no container to
    // produce LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManajemenPiutangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than parent; a non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_manajemen_piutang, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManajemenPiutangBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that was not
    // found, so the code after the block can name it. Lookups run in a fixed order and stop at the
    // first miss. For example, if image_filter is absent, image_konfirmasi and the later views are
    // never checked, and image_filter is the one reported.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // The drawer is the root itself, not a descendant, and findChildViewById searches only
      // descendants, so it is taken by a cast; a root of another type throws ClassCastException
      // here.
      DrawerLayout drawer = (DrawerLayout) rootView;

      // The header id constant comes from the maps library's R class rather than the app's R, so
      // the lookup uses whatever value that constant holds.
      id = com.google.android.libraries.maps.R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_filter;
      AppCompatImageView imageFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageFilter == null) {
        break missingId;
      }

      id = R.id.image_konfirmasi;
      AppCompatImageView imageKonfirmasi = ViewBindings.findChildViewById(rootView, id);
      if (imageKonfirmasi == null) {
        break missingId;
      }

      id = R.id.imageViewMenu;
      ImageView imageViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenu == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.kontentSearch;
      CardView kontentSearch = ViewBindings.findChildViewById(rootView, id);
      if (kontentSearch == null) {
        break missingId;
      }

      id = R.id.layout_action_menu;
      LinearLayout layoutActionMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionMenu == null) {
        break missingId;
      }

      id = R.id.layoutBottomSheet;
      View layoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSheet == null) {
        break missingId;
      }
      // Binding the included layout runs that binding's own lookups, which can throw their own
      // missing-view exception before the remaining views here are checked.
      BottomSheetManajemenPiutangBinding binding_layoutBottomSheet = BottomSheetManajemenPiutangBinding.bind(layoutBottomSheet);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.main_clear;
      ImageView mainClear = ViewBindings.findChildViewById(rootView, id);
      if (mainClear == null) {
        break missingId;
      }

      id = R.id.mainEtSearch;
      EditText mainEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (mainEtSearch == null) {
        break missingId;
      }

      id = R.id.mainImgSearchToggle;
      ImageView mainImgSearchToggle = ViewBindings.findChildViewById(rootView, id);
      if (mainImgSearchToggle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewDim;
      View viewDim = ViewBindings.findChildViewById(rootView, id);
      if (viewDim == null) {
        break missingId;
      }

      return new ActivityManajemenPiutangBinding((DrawerLayout) rootView, bottomNavigationView,
          drawer, header, imageFilter, imageKonfirmasi, imageViewMenu, ivAdd, ivMore, kontentSearch,
          layoutActionMenu, binding_layoutBottomSheet, line, mainClear, mainEtSearch,
          mainImgSearchToggle, textTitle, viewDim);
    }
    // Reached only through a break. It turns the numeric id into its resource name, in the form
    // package:id/name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
