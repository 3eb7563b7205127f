/*
 * Binds a list of Kontak records into RecyclerView rows showing name, email, phone and a remaining
 * balance, and sends row, edit and delete taps to the Callback the host supplies. Each bind reads
 * tipeKontak to choose between sisapiutang and sisahutang and to decide whether the delete icon
 * shows, so the host should set it before rows are bound.
 */
package id.dalvavik.android.kontak

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ItemKontakBinding

class KontakListAdapter(
    val list: List<Kontak>,
    val callback: Callback
) : RecyclerView.Adapter<KontakListAdapter.KontakVH>() {
    /**
     * Starts empty, so until the host sets it to "1" every row takes the sisahutang branch.
     */
    var tipeKontak = ""

    interface Callback {
        fun onKontakKlik(kontak: Kontak)
        fun onKontakDeleteKlik(kontak: Kontak)
        fun onKontakEditKlik(kontak: Kontak)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KontakVH {
        val binding = ItemKontakBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return KontakVH(binding)
    }

    override fun onBindViewHolder(holder: KontakVH, position: Int) {
        val kontak = list.get(position)
        val binding = holder.binding
        binding.textViewNama.text = kontak.namakontak
        binding.textViewEmail.text = kontak.email
        binding.textViewHp.text = kontak.telepon


        // Visibility is set both ways because holders are recycled; otherwise a row reused from a
        // contact with an email would keep that view visible.
        binding.textViewEmail.visibility = if (kontak.email.isEmpty()) View.GONE else View.VISIBLE
        binding.textViewHp.visibility = if (kontak.telepon.isEmpty()) View.GONE else View.VISIBLE

        binding.root.setOnClickListener {
            callback.onKontakKlik(kontak)
        }
        binding.ivDelete.setOnClickListener {
            callback.onKontakDeleteKlik(kontak)
        }
        binding.ivEdit.setOnClickListener {
            callback.onKontakEditKlik(kontak)
        }

        // Hides the divider only on the last row: with 3 contacts, positions 0 and 1 show it and
        // position 2 does not.
        binding.divider.visibility = if (position < list.size - 1) View.VISIBLE else View.GONE

        // A contact with an outstanding balance cannot be deleted
        if (tipeKontak == "1") {
            val sisaPiutang = kontak.sisapiutang.toDoubleOrZero()
            binding.tvSisa.text = "Sisa piutang ${sisaPiutang.toRupiahString()}"
            binding.ivDelete.visibility = if (sisaPiutang != 0.0) View.GONE else View.VISIBLE
        } else {
            val sisaHutang = kontak.sisahutang.toDoubleOrZero()
            binding.tvSisa.text = "Sisa hutang ${kontak.sisahutang.toDoubleOrZero().toRupiahString()}"
            binding.ivDelete.visibility = if (sisaHutang != 0.0) View.GONE else View.VISIBLE

        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class KontakVH(val binding: ItemKontakBinding) : RecyclerView.ViewHolder(binding.root)
}
