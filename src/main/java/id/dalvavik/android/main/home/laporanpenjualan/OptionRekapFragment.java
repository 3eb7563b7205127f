/*
 * Shows a menu of recap screens for one report type, which newInstance passes in the argument
 * bundle. Type 1 selects one set of description strings and reveals the daily cash recap card. Any
 * other value selects the other set and leaves that card as the layout defines it. Every entry
 * opens its recap activity with the same type as the "type" extra, so the target screen matches
 * the menu.
 */
package id.dalvavik.android.main.home.laporanpenjualan;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import id.dalvavik.android.R;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.main.home.laporanpenjualan.tabrekapharianuangtunai.RekapHarianUangTunaiActivity;
import id.dalvavik.android.main.home.laporanpenjualan.tabrekappenjualan.RekapLaporanPenjualanActivity;
import id.dalvavik.android.main.home.laporanpenjualan.tabrekappesanan.RekapPesananActivity;
import id.dalvavik.android.main.home.laporanpenjualan.tabrekapproduk.RekapLaporanProdukActivity;

public class OptionRekapFragment extends Fragment {

    private static final String ARG = "type";
    /**
     * Stays 1 when the fragment has no arguments, for example when it was built with the empty
     * constructor.
     */
    private int type = 1;

    /**
     * The framework needs this public no-argument constructor to recreate the fragment. State
     * therefore travels only through the arguments bundle.
     */
    public OptionRekapFragment() {
    }

    /**
     * Putting type in the arguments instead of a field lets it survive recreation by the fragment
     * manager.
     */
    public static OptionRekapFragment newInstance(int type) {
        OptionRekapFragment fragment = new OptionRekapFragment();
        Bundle args = new Bundle();
        args.putInt(ARG,type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_option_rekap, container, false);

        TextView rekapProduk = view.findViewById(R.id.gotoRekapProduk);
        TextView rekapPesanan = view.findViewById(R.id.gotoRekapPesanan);
        TextView reapPembayaran = view.findViewById(R.id.gotoRekapPembayaran);

        TextView deskripsiRekapProduk = view.findViewById(R.id.deskripsiRekapProduk);
        TextView deskripsiRekapPesanan = view.findViewById(R.id.deskripsiRekapPesanan);
        TextView deskripsiRekapPembayaran = view.findViewById(R.id.deskripsiRekapPembayaran);

        // Read on every view creation. A bundle without the key makes getInt return 0, which
        // counts as not 1.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG);
        }
        boolean isPenjualan = type == 1;
        deskripsiRekapProduk.setText(isPenjualan ? getString(R.string.rekap_harian_produk_description) : getString(R.string.rekap_harian_penerimaan_produk_description));
        deskripsiRekapPesanan.setText(isPenjualan ? getString(R.string.rekap_pesanan_description) : getString(R.string.rekap_pesanan_penerimaan_description));
        deskripsiRekapPembayaran.setText(isPenjualan ? getString(R.string.rekap_pembayaran_description) : getString(R.string.rekap_pembayaran_penerimaan_description));
        if (isPenjualan){
            view.findViewById(R.id.cardRekapHarianUangTunai).setVisibility(View.VISIBLE);
            // Only tablets look for a vertical divider beside the card. The null check covers
            // tablet layouts that have no divider.
            if (Util.INSTANCE.isTablet()){
                View view_line = view.findViewById(R.id.viewLineVerticalRekapHarianUangTunai);
                if (view_line != null){
                    view_line.setVisibility(View.VISIBLE);
                }
            }
        }

        // Each click listener reads type when clicked, so it uses the value just taken from the
        // arguments.
        rekapProduk.setOnClickListener(v -> startActivity(new Intent(getActivity(),RekapLaporanProdukActivity.class).putExtra("type",type)));
        rekapPesanan.setOnClickListener(v -> startActivity(new Intent(getActivity(), RekapPesananActivity.class).putExtra("type",type)));
        reapPembayaran.setOnClickListener(v -> startActivity(new Intent(getActivity(), RekapLaporanPenjualanActivity.class).putExtra("type",type)));

        // Wired for every type, but it can only be reached on screen while its card is visible.
        view.findViewById(R.id.btGotoRekapHarianUangTunai).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), RekapHarianUangTunaiActivity.class).putExtra("type",type));
        });
        return view;
    }

}
