/*
 * Binds each row of KartuStokDetailModel into the item_kartu_stok_detail layout, and
 * LoadMoreModule adds load-more paging. convert parses the row's timestamp once and shows it as
 * separate date and time text. It picks a single stock change and a single HPP change from paired
 * add and subtract fields. It then formats the changes and balances, and getTextColor colours any
 * value that starts with a minus sign red.
 */
package id.dalvavik.android.main.home.produk.kartustok.detail

import androidx.annotation.ColorRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import id.dalvavik.android.R
import id.dalvavik.android.common.DateUtils
import id.dalvavik.android.common.isZero
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.produk.kartustok.data.KartuStokDetailModel

class KartuStokDetailAdapter : BaseQuickAdapter<KartuStokDetailModel, BaseViewHolder>(R.layout.item_kartu_stok_detail), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: KartuStokDetailModel) {
        val parseDate = DateUtils.parseLocalDateTime(item.tanggal)
        val formatDate = DateUtils.formatDate(parseDate)
        val formatTime = DateUtils.formatTime(parseDate)
        var penguranganHPP = ""
        // A value is taken only when exactly one of the two HPP fields is filled; if both or
        // neither are filled it stays empty. For example, penguranganHPP "-500" with an empty
        // penambahanHPP gives "-500".
        if (item.penguranganHPP.isNotEmpty() && item.penambahanHPP.isEmpty()) penguranganHPP = item.penguranganHPP
        if (item.penambahanHPP.isNotEmpty() && item.penguranganHPP.isEmpty()) penguranganHPP = item.penambahanHPP

        var selisihStok = ""
        // The stock change follows the same exactly-one rule, so filled penambahan and pengurangan
        // together leave it empty.
        if (item.pengurangan.isNotEmpty() && item.penambahan.isEmpty()) selisihStok = item.pengurangan
        if (item.penambahan.isNotEmpty() && item.pengurangan.isEmpty()) selisihStok = item.penambahan

        val sb = StringBuilder()
        // The customer gets a label but the supplier is appended bare, and each piece ends with a
        // space, so a row with both reads "Pelanggan: A B ".
        if (item.pelanggan.isNotEmpty()) sb.append("Pelanggan: ${item.pelanggan} ")
        if (item.pemasok.isNotEmpty()) sb.append("${item.pemasok} ")
        val pelangganOrPemasok = sb.toString()

        holder
            .setText(R.id.textDate, formatDate)
            .setText(R.id.textJam, formatTime)
            .setText(R.id.textNamaTransaksi, item.fasilitas)
            .setText(R.id.textNoTransaksi, item.noFaktur)
            .setGone(R.id.textNamaPembuat, item.namaPembuat.isEmpty())
            .setText(R.id.textNamaPembuat, "Pembuat: ${item.namaPembuat}")
            .setText(R.id.textOther, pelangganOrPemasok)

            .setTextColorRes(R.id.textSelisihStok, getTextColor(selisihStok))
            .setTextColorRes(R.id.textSelisihHPP, getTextColor(penguranganHPP))
            .setTextColorRes(R.id.textSaldoStok, getTextColor(item.saldo))
            .setTextColorRes(R.id.textSaldoHPP, getTextColor(item.saldoHPP))

            .setText(R.id.textSelisihStok, if (selisihStok.isZero()) "0" else selisihStok.toDoubleOrZero().toRupiahString())
            .setText(R.id.textSelisihHPP, if (penguranganHPP.isZero()) "0" else penguranganHPP.toDoubleOrZero().toRupiahString())
            .setText(R.id.textSaldoStok, if (item.saldo.isZero()) "0" else item.saldo.toDoubleOrZero().toRupiahString())
            .setText(R.id.textSaldoHPP, if (item.saldoHPP.isZero()) "0" else item.saldoHPP.toDoubleOrZero().toRupiahString())

            .setText(R.id.tvPersediaan, item.persediaanAkhir.toRupiahString())
    }

    @ColorRes
    private fun getTextColor(value: String?): Int {
        // The colour comes from the raw string only: a leading "-" gives red, while null, empty or
        // unsigned text stays black, so "-3" is red and "3" is black.
        return if (value != null && value.startsWith("-")) {
            R.color.red_500
        } else {
            R.color.colorBlack
        }
    }
}
