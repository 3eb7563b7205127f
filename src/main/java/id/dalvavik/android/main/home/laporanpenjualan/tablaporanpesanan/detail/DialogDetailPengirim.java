/*
 * Shows the recipient and address of an order detail in a dialog. onCreate takes the
 * LapPesananDetailResponse already held by the LaporanPesananRepo singleton, so it must be stored
 * there before this dialog is created. onCreateDialog then inflates the layout, fills it through
 * updateUi and wraps it in an AlertDialog.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail;

import static id.dalvavik.android.common.MyExtensionsKt.orStrip;
import static id.dalvavik.android.common.MyExtensionsKt.toast;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import id.dalvavik.android.R;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.LaporanPesananRepo;

public class DialogDetailPengirim extends DialogFragment {

    private LapPesananDetailResponse dataResponse;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment creation; a response stored in the repo later is not picked up
        // until the fragment is created again, for example after a configuration change.
        dataResponse = LaporanPesananRepo.getInstance().getLapPesananDetailResponse();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated without a parent because the AlertDialog hosts the view through setView; the
        // lint warning for that is suppressed here.
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_shipping_info, null, false);
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // With no response the user sees a toast, but the dialog is still built and returned,
        // showing whatever text the layout defines.
        if (dataResponse != null) {
            updateUi(view, dataResponse);
        } else {
            toast(this, "Gagal Memuat info pengiriman, Coba Lagi");
        }
        return new AlertDialog.Builder(requireActivity())
                .setView(view).create();
    }

    /**
     * Each of the eight TextViews gets the value of its matching getter passed through orStrip;
     * the back icon and the tv_kembali view both close the dialog in the same way.
     */
    private void updateUi(View v, LapPesananDetailResponse response) {
        ((TextView) v.findViewById(R.id.tv_detail_nama)).setText(orStrip(response.getNamapenerima()));
        ((TextView) v.findViewById(R.id.tv_detail_alamat)).setText(orStrip(response.getAlamatpenerima()));
        ((TextView) v.findViewById(R.id.tv_detail_kecamatan)).setText(orStrip(response.getKecamatan()));
        ((TextView) v.findViewById(R.id.tv_detail_kota)).setText(orStrip(response.getKota()));
        ((TextView) v.findViewById(R.id.tv_detail_propinsi)).setText(orStrip(response.getPropinsi()));
        ((TextView) v.findViewById(R.id.tv_detail_negara)).setText(orStrip(response.getNamanegara()));
        ((TextView) v.findViewById(R.id.tv_detail_kodepos)).setText(orStrip(response.getKodepos()));
        ((TextView) v.findViewById(R.id.tv_detail_telepon)).setText(orStrip(response.getTelepon()));

        v.findViewById(R.id.iv_back).setOnClickListener(view -> dismiss());
        v.findViewById(R.id.tv_kembali).setOnClickListener(view -> dismiss());
    }
}
