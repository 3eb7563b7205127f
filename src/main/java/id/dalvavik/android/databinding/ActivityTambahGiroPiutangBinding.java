/*
 * Binds the views of the layout activity_tambah_giro_piutang to eleven typed public fields plus a
 * private root. Either inflate overload inflates the layout and calls bind, which looks up every
 * id in turn. Only after all lookups succeed does bind call the private constructor, so a built
 * instance holds no null view. The first id not found ends bind with a NullPointerException that
 * names that id.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class ActivityTambahGiroPiutangBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, while header is a RelativeLayout child. bind casts the given
   * root to ConstraintLayout, so a root of another class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btTambahGiro;

  @NonNull
  public final CardView button;

  @NonNull
  public final CardView cardPelanggan;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final AppCompatImageView ivOrang;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final AppCompatTextView tvButton;

  @NonNull
  public final AppCompatTextView tvPelanggan;

  @NonNull
  public final AppCompatTextView tvPelangganLabel;

  /**
   * Stores its arguments in declared order. Several parameters share the AppCompatTextView or
   * CardView type, so swapping two of them in the call from bind would compile yet bind fields to
   * the wrong views.
   */
  private ActivityTambahGiroPiutangBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btTambahGiro, @NonNull CardView button,
      @NonNull CardView cardPelanggan, @NonNull RelativeLayout header,
      @NonNull AppCompatImageView imageViewBack, @NonNull AppCompatImageView ivOrang,
      @NonNull RecyclerView recyclerView, @NonNull TextView textTitle,
      @NonNull AppCompatTextView tvButton, @NonNull AppCompatTextView tvPelanggan,
      @NonNull AppCompatTextView tvPelangganLabel) {
    this.rootView = rootView;
    this.btTambahGiro = btTambahGiro;
    this.button = button;
    this.cardPelanggan = cardPelanggan;
    this.header = header;
    this.imageViewBack = imageViewBack;
    this.ivOrang = ivOrang;
    this.recyclerView = recyclerView;
    this.textTitle = textTitle;
    this.tvButton = tvButton;
    this.tvPelanggan = tvPelanggan;
    this.tvPelangganLabel = tvPelangganLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTambahGiroPiutangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, since addView is called on it. The
   * inflater is always told not to attach, so it returns the layout root, which bind needs, and
   * not the parent.
   */
  @NonNull
  public static ActivityTambahGiroPiutangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tambah_giro_piutang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is assigned to a local of the expected class, so a view of the wrong class
   * fails with ClassCastException. An absent view instead stops the block with its id kept.
   */
  @NonNull
  public static ActivityTambahGiroPiutangBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups go in field order. If btTambahGiro and button exist but cardPelanggan does not, the
    // block exits with id equal to R.id.cardPelanggan, and later ids are never checked.
    missingId: {
      id = R.id.btTambahGiro;
      AppCompatTextView btTambahGiro = ViewBindings.findChildViewById(rootView, id);
      if (btTambahGiro == null) {
        break missingId;
      }

      id = R.id.button;
      CardView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cardPelanggan;
      CardView cardPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (cardPelanggan == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.ivOrang;
      AppCompatImageView ivOrang = ViewBindings.findChildViewById(rootView, id);
      if (ivOrang == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tvButton;
      AppCompatTextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvPelanggan;
      AppCompatTextView tvPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (tvPelanggan == null) {
        break missingId;
      }

      id = R.id.tvPelangganLabel;
      AppCompatTextView tvPelangganLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPelangganLabel == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views; the cast of rootView
      // happens here, after the lookups.
      return new ActivityTambahGiroPiutangBinding((ConstraintLayout) rootView, btTambahGiro, button,
          cardPelanggan, header, imageViewBack, ivOrang, recyclerView, textTitle, tvButton,
          tvPelanggan, tvPelangganLabel);
    }
    // Converts the id kept at the break into a resource name, for example one ending in
    // id/cardPelanggan, so the exception message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
