/*
 * Shows one online-store report entry's shipping details in a dialog. A caller builds it through
 * getInstance with the entry as a JSON string, which is stored in the fragment arguments. onCreate
 * turns that string back into a Detillaporan with Gson. onCreateDialog then inflates the layout,
 * fills it through updateUi when parsing gave an object, and wraps it in an AlertDialog; the
 * parsed object is the only state the steps share.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.detail;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;

import id.dalvavik.android.R;
import id.dalvavik.android.common.MyExtensionsKt;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.Detillaporan;

public class DialogDetailLapOnline extends DialogFragment {
    private Gson gson = new Gson();
    private Detillaporan response;

    /**
     * Keeping the JSON in the arguments Bundle lets the framework hand it back when it recreates
     * the fragment, so onCreate can parse it again after a restore.
     */
    public static DialogDetailLapOnline getInstance(String json) {
        DialogDetailLapOnline dialog = new DialogDetailLapOnline();

        Bundle arg = new Bundle();
        arg.putString("detail", json);
        dialog.setArguments(arg);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments response stays null; a null string under "detail" also makes Gson
        // return null, and both cases reach the toast branch in onCreateDialog.
        if (getArguments() != null)
            response = gson.fromJson(getArguments().getString("detail"), Detillaporan.class);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_shipping_info, null, false);

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // On the null path the dialog is still built and shown, with the inflated layout left
        // unfilled.
        if (response != null)
            updateUi(view);
        else
            MyExtensionsKt.toast(this, "Gagal Memuat info pengiriman, Coba Lagi");

        return new AlertDialog.Builder(requireActivity())
                .setView(view)
                .create();
    }

    /**
     * Puts eight address and contact values, each passed through orStrip, into the layout's text
     * views, and makes both close buttons dismiss the dialog. It reads response without a null
     * check, so it must only run after one.
     */
    private void updateUi(View v) {
        ((TextView)v.findViewById(R.id.tvResi)).setText(MyExtensionsKt.orStrip(response.getNamapenerima()));
        ((TextView)v.findViewById(R.id.tvAlamat)).setText(MyExtensionsKt.orStrip(response.getAlamatpenerima()));
        ((TextView)v.findViewById(R.id.tvKelurahan)).setText(MyExtensionsKt.orStrip(response.getKecamatan()));
        ((TextView)v.findViewById(R.id.tvKecamatan)).setText(MyExtensionsKt.orStrip(response.getKota()));
        ((TextView)v.findViewById(R.id.tvKota)).setText(MyExtensionsKt.orStrip(response.getPropinsi()));
        ((TextView)v.findViewById(R.id.tvPropinsi)).setText(MyExtensionsKt.orStrip(response.getNamanegara()));
        ((TextView)v.findViewById(R.id.tvKodePos)).setText(MyExtensionsKt.orStrip(response.getKodepos()));
        ((TextView)v.findViewById(R.id.tvTelepon)).setText(MyExtensionsKt.orStrip(response.getTelepon()));

        v.findViewById(R.id.btnClose).setOnClickListener(viewData -> dismiss());
        v.findViewById(R.id.btnClose1).setOnClickListener(viewData -> dismiss());
    }
}
