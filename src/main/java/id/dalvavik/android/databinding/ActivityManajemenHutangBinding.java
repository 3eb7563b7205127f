/*
 * Gives typed access to the views of the activity_manajemen_hutang layout, whose root is a
 * DrawerLayout. Either inflate overload builds that layout and passes its root to bind, which
 * looks up sixteen children by ID in a fixed order, takes the drawer from the root itself, and
 * builds the binding only when all are present. layoutBottomSheet is wrapped in a nested
 * BottomSheetManajemenHutangBinding, the same type the pelunasan hutang detail binding uses. The
 * first absent child ends the lookup with a NullPointerException naming its resource.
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

public final class ActivityManajemenHutangBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the same object as the public drawer field, since
   * bind passes the cast root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  /**
   * Same instance as rootView, so drawer and getRoot() are interchangeable.
   */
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
   * Holds the binding built over the included view, not the view itself; the inner views come from
   * that object's fields.
   */
  @NonNull
  public final BottomSheetManajemenHutangBinding layoutBottomSheet;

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
   * Only bind calls this, after every lookup has succeeded, which backs the NonNull marks on the
   * fields.
   */
  private ActivityManajemenHutangBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull DrawerLayout drawer,
      @NonNull RelativeLayout header, @NonNull AppCompatImageView imageFilter,
      @NonNull AppCompatImageView imageKonfirmasi, @NonNull ImageView imageViewMenu,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivMore,
      @NonNull CardView kontentSearch, @NonNull LinearLayout layoutActionMenu,
      @NonNull BottomSheetManajemenHutangBinding layoutBottomSheet, @NonNull View line,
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
  public static ActivityManajemenHutangBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout parameters from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManajemenHutangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes the root's layout parameters, and attaching
    // is done below when asked.
    View root = inflater.inflate(R.layout.activity_manajemen_hutang, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManajemenHutangBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break exits with id still set to the failed ID and falls through to the throw; if
    // imageFilter is absent, for example, imageKonfirmasi onward are never looked up and the
    // message names imageFilter.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // The drawer is the root view itself, so it is cast instead of looked up and can never take
      // the break; a root of another type throws ClassCastException here, after only
      // bottomNavigationView was checked.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageFilter;
      AppCompatImageView imageFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageFilter == null) {
        break missingId;
      }

      id = R.id.imageKonfirmasi;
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

      id = R.id.layoutActionMenu;
      LinearLayout layoutActionMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionMenu == null) {
        break missingId;
      }

      id = R.id.layoutBottomSheet;
      // Found as a plain View and then handed to the nested binding's bind, whose own exceptions
      // propagate unchanged rather than through the break below.
      View layoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSheet == null) {
        break missingId;
      }
      BottomSheetManajemenHutangBinding binding_layoutBottomSheet = BottomSheetManajemenHutangBinding.bind(layoutBottomSheet);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mainClear;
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

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewDim;
      View viewDim = ViewBindings.findChildViewById(rootView, id);
      if (viewDim == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving it the same object as drawer.
      return new ActivityManajemenHutangBinding((DrawerLayout) rootView, bottomNavigationView,
          drawer, header, imageFilter, imageKonfirmasi, imageViewMenu, ivAdd, ivMore, kontentSearch,
          layoutActionMenu, binding_layoutBottomSheet, line, mainClear, mainEtSearch, mainImgSearchToggle,
          textTitle, viewDim);
    }
    // Converts the ID left in id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
