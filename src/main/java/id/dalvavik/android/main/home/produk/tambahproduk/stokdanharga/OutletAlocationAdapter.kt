/*
 * Lists outlets in a RecyclerView, one checkbox row each, for setting a product's per-outlet stock
 * and price. An outlet counts as checked when any combination in produk.listKombinasi already has
 * an AlokasiOutlet with its IDOUTLET. A checked row gets a nested StokHargaListAdapter holding one
 * allocation per used combination, and any missing allocations are created first. Checkbox taps
 * and allocation clicks only go to Listener. The caller must change produk and rebind for new
 * state to show.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.stokdanharga

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.model.Produk
import id.dalvavik.android.pilihoutlet.Outlet
import java.util.ArrayList

class OutletAlocationAdapter(
    val list: List<Outlet>,
    var produk: Produk?,
    val listener: Listener
) : RecyclerView.Adapter<OutletAlocationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutletAlocationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_outlet_alocation, parent, false);
        return OutletAlocationViewHolder(view);
    }

    override fun getItemCount(): Int {
        return this.list.size;
    }

    override fun onBindViewHolder(vh: OutletAlocationViewHolder, pos: Int) {

        debug("onBind: pos=$pos produkNull:${this.produk == null}");

        // Without a product there are no combinations to match, so the row is left unbound.
        if (this.produk == null) {
            return;
        }

        val outlet = this.list[pos];
        vh.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox).text = outlet.NAMAOUTLET;

        var checked = false;
        vh.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox).isEnabled = true
        // check if outlet is checked
        loop@ for (varian in this.produk!!.listKombinasi) {
            for (alokasi in varian.alokasiOutlets) {
                if (alokasi.idoutlet.equals(outlet.IDOUTLET)) {
                    checked = true;
                    vh.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox).isEnabled = alokasi.saved == false
                    break@loop;
                }
            }
        }

        vh.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox).isChecked = checked;

        if (checked) {
            vh.itemView.findViewById<TextView>(R.id.textViewNoAlokasi).visibility = View.INVISIBLE;
            val rv = vh.itemView.findViewById<RecyclerView>(R.id.recyclerView);
            loadAlokasi(rv, outlet, pos);
        } else {
            vh.itemView.findViewById<TextView>(R.id.textViewNoAlokasi).visibility = View.VISIBLE;
            vh.itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = null;
        }

        // isChecked is read after the click has toggled it. The adapter never updates produk here,
        // so the row keeps its old state until the caller rebinds.
        vh.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox).setOnClickListener {

            listener.onOutletCheckboxChanged(
                vh.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox).isChecked,
                pos
            );

        };
    }

    /**
     * Mutates produk, since missing allocations are appended to the combinations themselves.
     * Example: with three combinations, two of them used and one of those already holding this
     * outlet, one entry is created and the nested list gets two.
     */
    private fun loadAlokasi(rv: RecyclerView, outlet: Outlet, outletPos: Int) {

        val alokasiOutlets = ArrayList<AlokasiOutlet>();

        // build alokasi
        for (varian in this.produk!!.listKombinasi) {

            if (varian.used == false) {
                continue; // varian not used, next!
            }

            // check if varian has alokasi for this outlet
            var index = -1;
            for (i in 0 until varian.alokasiOutlets.size) {
                if (varian.alokasiOutlets[i].idoutlet.equals(outlet.IDOUTLET)) {
                    index = i;
                    break;
                }
            }

            // Index is taken as the size before the append, so it points at the new entry.
            if (index == -1) {
                index = varian.alokasiOutlets.size;

                val alokasi = AlokasiOutlet.newAlokasiOutlet();
                alokasi.varianId = varian.varianId;
                alokasi.subvarianId = varian.subVarianId;
                alokasi.idoutlet = outlet.IDOUTLET;
                alokasi.varian1 = varian.varianName;
                alokasi.varian2 = varian.subVarianName;

                varian.alokasiOutlets.add(alokasi);
            }

            alokasiOutlets.add(varian.alokasiOutlets[index]);
        }

        // show alokasi
        val listener = object : StokHargaListAdapter.Listener {
            override fun onAlokasiOutletItemClick(alokasi: AlokasiOutlet, pos: Int) {
                this@OutletAlocationAdapter.listener.onAlokasiOutleItemClick(outletPos, pos, alokasi);
            }
        };
        // The nested adapter gets the same objects held by the combinations. Its click positions
        // index this filtered list, not listKombinasi.
        rv.adapter = StokHargaListAdapter(alokasiOutlets, listener, this.produk!!.namasatuanproduk);

    }


    private fun debug(s: String) {
    }

    interface Listener {

        fun onOutletCheckboxChanged(checked: Boolean, pos: Int);

        fun onAlokasiOutleItemClick(outletPos: Int, alokasiPos: Int, alokasi: AlokasiOutlet)

    }

}
