/*
 * Holds the string keys shared by the balance update screens: request field names for search
 * filters, adjustment totals and notes, intent extra names, and segment labels. The values are
 * sent or compared exactly as written. Changing one means changing every place that expects that
 * exact text, such as the server's field names or the code that reads the intent extras.
 */
package id.dalvavik.android.main.home.updatesaldo

class UpdateSaldoParam {
    companion object{

        val ref ="ref"
        val cariTipeFaktur ="caritipefaktur"
        val idKasbank="idkasbank"
        val tipeFilter ="tipefilter"
        val cariInput ="cariinput"
        val cariTanggalAwal ="caritanggalawal"
        val cariTanggalAkhir ="caritanggalakhir"
        val cariIdPembuat ="cariidpembuat"
        val cariIdTipePembayaran ="cariidtipepembayaran"

        val carinoupdatesaldokasbank ="carinoupdatesaldokasbank"
        val cariidkasbank ="cariidkasbank"
        val cariidoutlet ="cariidoutlet"
        val carijumlah ="carijumlah"
        val caristatuskeaktifan ="caristatuskeaktifan"
        val carinamapembuat ="carinamapembuat"
        val carinamapembatal ="carinamapembatal"
        val carinamakasatauoutlet ="carinamakasatauoutlet"
        val tanggal ="tanggal"

        val totalPenyesuaian ="totalpenyesuaian"
        val catatanPenyesuaian ="catatanpenyesuaian"
        val catatan ="catatan"
        val grandTotal ="grandtotal"
        val listFaktur ="listfaktur"
        val simpanCatatanPenyesuaian ="simpancatatanpenyesuaian"


        val caricatatan ="caricatatan"

        val intentIdOutlet = "id_outlet"
        val intentToSegmen = "segmen_update_Saldo"
        val intentIdKasbank = "id_kasbank"
        val intentKodeCoa = "kodecoa_penyesuaian"

        val segmen_penjualan = "Penjualan"
        val segmen_penerimaan = "Penerimaan"
        val segmen_pesanan = "Pesanan pelanggan"
        val segmen_pengeluaran = "pemasukkanpengeluaran"
        /**
         * segment_penyesuaian and penyesuaian hold the same text, so a check against either
         * constant matches the same values.
         */
        val segment_penyesuaian = "penyesuaian"

        val penyesuaian = "penyesuaian"


    }
}
