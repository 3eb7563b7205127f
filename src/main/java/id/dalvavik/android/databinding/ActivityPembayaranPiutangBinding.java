/*
 * Gives typed access to the views of the payment screen layout. inflate builds the view tree from
 * R.layout.activity_pembayaran_piutang, and bind looks up eleven required child views by ID and
 * passes them, with the root, to the private constructor. Callers read the public final fields
 * once either factory returns. A missing view makes bind throw rather than return a partly filled
 * object, so every field of an existing instance refers to a found view.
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

public final class ActivityPembayaranPiutangBinding implements ViewBinding {
  /**
   * Kept apart from the public fields and exposed only through getRoot. It is the same view object
   * that bind received, after a cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Private, so bind is the only way to get an instance. The references are stored as given,
   * without checks, because bind has already rejected any null lookup.
   */
  private ActivityPembayaranPiutangBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityPembayaranPiutangBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout_ attributes are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPembayaranPiutangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested, so here the parent only
    // supplies layout params. The explicit addView below does the attaching, and bind then runs on
    // the same root in both cases.
    View root = inflater.inflate(R.layout.activity_pembayaran_piutang, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPembayaranPiutangBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if
      // btAddPembayaran and btSimpan are found but header is not, id still holds R.id.header at
      // the break, so header is the name reported even if later views are also absent.
      id = R.id.btAddPembayaran;
      FrameLayout btAddPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (btAddPembayaran == null) {
        break missingId;
      }

      id = R.id.btSimpan;
      CardView btSimpan = ViewBindings.findChildViewById(rootView, id);
      if (btSimpan == null) {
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

      id = R.id.textTitle;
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

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if the
      // top element of the layout is not a ConstraintLayout.
      return new ActivityPembayaranPiutangBinding((ConstraintLayout) rootView, btAddPembayaran,
          btSimpan, header, imageViewBack, imageViewRefresh, layoutNominal, progressBar,
          recyclerView, textTitle, textViewNominalBayar, textViewSisa);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
