/*
 * Gives typed access to the views of the activity_pembayaran_hutang layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, and bind can also be called directly on an
 * inflated root. bind looks up each required child by id in a fixed order and builds the instance
 * only when all of them exist; otherwise it throws a NullPointerException naming the first missing
 * id. Unlike the other bindings here, this one has no nested binding.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

/**
 * Every public field is non-null once an instance exists, because bind calls the constructor only
 * after every lookup has succeeded.
 */
public final class ActivityPembayaranHutangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btAddPembayaran is a FrameLayout and btSimpan a CardView, not Button types, so callers get
   * container views with the layout's own children.
   */
  @NonNull
  public final FrameLayout btAddPembayaran;

  @NonNull
  public final CardView btSimpan;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final ImageView imageViewRefresh;

  /**
   * A ConstraintLayout child found by id, separate from rootView, even though both have the same
   * type.
   */
  @NonNull
  public final ConstraintLayout layoutNominal;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewNominalBayar;

  @NonNull
  public final TextView textViewSisa;

  /**
   * Private, so instances come only from bind, which supplies only non-null views.
   */
  private ActivityPembayaranHutangBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btAddPembayaran, @NonNull CardView btSimpan,
      @NonNull RelativeLayout header, @NonNull AppCompatImageView imageViewBack,
      @NonNull ImageView imageViewRefresh, @NonNull ConstraintLayout layoutNominal,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView textTitle, @NonNull TextView textViewNominalBayar,
      @NonNull TextView textViewSisa) {
    this.rootView = rootView;
    this.btAddPembayaran = btAddPembayaran;
    this.btSimpan = btSimpan;
    this.header = header;
    this.imageViewBack = imageViewBack;
    this.imageViewRefresh = imageViewRefresh;
    this.layoutNominal = layoutNominal;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textTitle = textTitle;
    this.textViewNominalBayar = textViewNominalBayar;
    this.textViewSisa = textViewSisa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPembayaranHutangBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_ attributes on the layout's root element have no container to
    // produce LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPembayaranHutangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root; parent, when given,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_pembayaran_hutang, parent, false);
    // With attachToParent true, parent must be non-null, or addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPembayaranHutangBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that was not found.
    // For example, if progressBar is missing, recyclerView and the text views are never checked,
    // and progressBar is the one reported.
    missingId: {
      id = R.id.btAddPembayaran;
      FrameLayout btAddPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (btAddPembayaran == null) {
        break missingId;
      }

      id = R.id.bt_simpan;
      CardView btSimpan = ViewBindings.findChildViewById(rootView, id);
      if (btSimpan == null) {
        break missingId;
      }

      // The header id constant comes from the maps library's R class rather than the app's R, so
      // the lookup uses whatever value that constant holds.
      id = com.google.android.libraries.maps.R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewRefresh;
      ImageView imageViewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRefresh == null) {
        break missingId;
      }

      id = R.id.layoutNominal;
      ConstraintLayout layoutNominal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNominal == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textViewNominalBayar;
      TextView textViewNominalBayar = ViewBindings.findChildViewById(rootView, id);
      if (textViewNominalBayar == null) {
        break missingId;
      }

      id = R.id.textViewSisa;
      TextView textViewSisa = ViewBindings.findChildViewById(rootView, id);
      if (textViewSisa == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups; a root of another type
      // fails with ClassCastException.
      return new ActivityPembayaranHutangBinding((ConstraintLayout) rootView, btAddPembayaran,
          btSimpan, header, imageViewBack, imageViewRefresh, layoutNominal, progressBar,
          recyclerView, textTitle, textViewNominalBayar, textViewSisa);
    }
    // Reached only through a break. It turns the numeric id into its resource name, in the form
    // package:id/name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
