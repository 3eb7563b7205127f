/*
 * Builds SQL that lists the products of the outlet in Util.selectedOutletId, one row per product,
 * with variant count, stock and price range aggregated from MasterProdukDetail. The three builders
 * share one pipeline: a fixed SELECT with LEFT JOINs to MasterProduk and MasterSatuanProduk, then
 * category, type and search clauses appended to WHERE, GROUP BY idproduk, HAVING filters on hidden
 * categories and stock, and ordering with a limit. Each builder returns a SimpleSQLiteQuery whose
 * args grow in the same order as the ? placeholders are written.
 */
package id.dalvavik.android.common.database.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import id.dalvavik.android.common.Util
import id.dalvavik.android.main.home.penjualan.kasir.pilihkategori.KategoriItem

object CommonDaoObj {
    /**
     * Lists only products with showdikasir = 1, on top of the status and outlet conditions. A
     * tipeProduk of -1 adds no type condition.
     */
    fun getProdukItemListQueryForKasir(
        filter : String,
        hidden : List<String>,
        limit : Int,
        tampilkanSemuaProduk: Boolean,
        tipeKategori : Int,
        kategoriId : String,
        tipeProduk:Int=-1
    ): SupportSQLiteQuery {
        // Aggregates cover only the detail rows that pass WHERE. Testing MasterProduk.status = 1
        // there also drops detail rows whose product the LEFT JOIN did not find.
        var query = """
            SELECT MasterProduk.*, COUNT(MasterProdukDetail.idproduk) as jumlahKombinasiVarian, SUM(MasterProdukDetail.jumlah) as totalStok,SUM(MasterProdukDetail.jumlahpo) as totalPo,
            MAX(MasterProdukDetail.hargajual) as hargaMax, MIN(MasterProdukDetail.hargajual) as hargaMin, MasterSatuanProduk.namasatuanproduk as namaSatuan, 
            MasterProdukDetail.isprodukfavorit, MasterProdukDetail.isprodukpaket
            
            FROM MasterProdukDetail 
        LEFT JOIN MasterProduk ON MasterProduk.idproduk = MasterProdukDetail.idproduk 
        LEFT JOIN MasterSatuanProduk ON MasterSatuanProduk.idsatuanproduk = MasterProduk.idsatuanproduk 
        WHERE MasterProduk.status = 1  AND MasterProdukDetail.idoutlet = '${Util.selectedOutletId}'
         AND MasterProduk.showdikasir = 1
          """.trimIndent()
        // values from user input are passed as bind arguments, in placeholder order
        val args = mutableListOf<Any>()
        // Favorite mode adds a literal condition and no argument. Category mode binds kategoriId,
        // which is the first ? because this clause comes before any search clause. Any other
        // tipeKategori adds nothing.
        if (tipeKategori == KategoriItem.TIPE_PRODUK_FAVORIT) {
            query += " AND MasterProdukDetail.isprodukfavorit = 1"
        } else if (tipeKategori == KategoriItem.TIPE_KATEGORI) {
            query += " AND MasterProduk.idkategoriproduk = ?"
            args.add(kategoriId)
        }
        // tipeProduk is written into the SQL as a number, so it adds no entry to args.
        if (tipeProduk!=-1){
            query+=" AND MasterProduk.tipe = $tipeProduk"
        }
        if (filter.isNotEmpty()) {
            // The space test runs on the trimmed filter, so ' abc ' takes this branch and binds
            // '%abc%' four times. A product matches if its name, barcode, varian1 or varian2
            // contains the text; SQLite LIKE ignores ASCII case.
            if (!filter.trim().contains(" ")) {
                query += """ AND ( MasterProduk.namaproduk LIKE ? OR MasterProdukDetail.barcode LIKE ? OR MasterProdukDetail.varian1 LIKE ? OR MasterProdukDetail.varian2 LIKE ?) """
                repeat(4) { args.add("%${filter.trim()}%") }
            } else {
                // With several words, every word must appear in the same column. For 'abc xyz' the
                // clause becomes ( namaproduk LIKE ? AND namaproduk LIKE ? ) OR ( barcode … ) OR …
                // across four columns, binding '%abc%' and '%xyz%' per column, eight args in
                // total.
                query += " AND ("
                filter.split(" ").toList().let { splitted ->

                    listOf(
                        "MasterProduk.namaproduk",
                        "MasterProdukDetail.barcode",
                        "MasterProdukDetail.varian1",
                        "MasterProdukDetail.varian2"
                    ).forEachIndexed { index, s ->
                        if (index != 0) {
                            query += " OR "
                        }
                        query += " ( "
                        splitted.forEachIndexed { wordIndex, it ->
                            if (wordIndex != 0 ){
                                query+=" AND "
                            }
                            // Each word adds its placeholder and its argument in the same step,
                            // which keeps args aligned with the order of the ? marks.
                            query += " $s LIKE ?"
                            args.add("%$it%")
                        }
                        query += " ) "
                    }
                }
                // Closes the outer group so the whole OR chain acts as one condition next to the
                // earlier AND terms.
                query += ")"
            }

        }
        // Collapses each product's detail rows into one. For example, if only one of three
        // variants matches the search, jumlahKombinasiVarian is 1 and the totals cover only that
        // variant.
        query+=" GROUP BY MasterProdukDetail.idproduk "
        // HAVING runs after grouping. It drops idproduk 1 and every category in hidden, whose
        // values are joined with ', ' into the IN list.
        query += " HAVING  MasterProduk.idproduk != 1 AND MasterProduk.idkategoriproduk NOT IN (${hidden.joinToString()})"
        if (!tampilkanSemuaProduk) {
            // Unless tampilkanSemuaProduk is set, a product needs a positive total stock across
            // its matching variants or a tipe of 1. Stocks of 3 and -3 sum to 0, which hides the
            // product.
            query += " AND (SUM(MasterProdukDetail.jumlah) > 0 OR MasterProduk.tipe = 1)"
        }
        // Rows are sorted by product name before the limit, so the result holds the first limit
        // names.
        query += " ORDER BY namaproduk ASC LIMIT ${limit}"

        return SimpleSQLiteQuery(query, args.toTypedArray())

    }
    /**
     * Follows the same pipeline without the showdikasir condition. It keeps only products with
     * tipe 0, or products whose detail rows are flagged isprodukpaket.
     */
    fun getProdukItemListQueryOnlyKelolaStokOrPaket(
        filter : String,
        hidden : List<String>,
        limit : Int,
        tampilkanSemuaProduk: Boolean,
        tipeKategori : Int,
        kategoriId : String,
        tipeProduk:Int=-1
    ): SupportSQLiteQuery {
        var query = """
            SELECT MasterProduk.*, COUNT(MasterProdukDetail.idproduk) as jumlahKombinasiVarian, SUM(MasterProdukDetail.jumlah) as totalStok, SUM(MasterProdukDetail.jumlahpo) as totalPo,
            MAX(MasterProdukDetail.hargajual) as hargaMax, MIN(MasterProdukDetail.hargajual) as hargaMin, MasterSatuanProduk.namasatuanproduk as namaSatuan, 
            MasterProdukDetail.isprodukfavorit, MasterProdukDetail.isprodukpaket
            
            FROM MasterProdukDetail 
        LEFT JOIN MasterProduk ON MasterProduk.idproduk = MasterProdukDetail.idproduk 
        LEFT JOIN MasterSatuanProduk ON MasterSatuanProduk.idsatuanproduk = MasterProduk.idsatuanproduk 
        WHERE MasterProduk.status = 1 AND MasterProdukDetail.idoutlet = '${Util.selectedOutletId}'
          """.trimIndent()
        // values from user input are passed as bind arguments, in placeholder order
        val args = mutableListOf<Any>()
        if (tipeKategori == KategoriItem.TIPE_PRODUK_FAVORIT) {
            query += " AND MasterProdukDetail.isprodukfavorit = 1"
        } else if (tipeKategori == KategoriItem.TIPE_KATEGORI) {
            query += " AND MasterProduk.idkategoriproduk = ?"
            args.add(kategoriId)
        }
        // This condition is tested per detail row before grouping and adds no placeholder, so
        // kategoriId stays ahead of the search args.
        query+=" AND (MasterProduk.tipe = 0 OR MasterProdukDetail.isprodukpaket = 1)"
        if (filter.isNotEmpty()) {
            if (!filter.trim().contains(" ")) {
                query += """ AND ( MasterProduk.namaproduk LIKE ? OR MasterProdukDetail.barcode LIKE ? OR MasterProdukDetail.varian1 LIKE ? OR MasterProdukDetail.varian2 LIKE ?) """
                repeat(4) { args.add("%${filter.trim()}%") }
            } else {
                query += " AND ("
                filter.split(" ").toList().let { splitted ->

                    listOf(
                        "MasterProduk.namaproduk",
                        "MasterProdukDetail.barcode",
                        "MasterProdukDetail.varian1",
                        "MasterProdukDetail.varian2"
                    ).forEachIndexed { index, s ->
                        if (index != 0) {
                            query += " OR "
                        }
                        query += " ( "
                        splitted.forEachIndexed { wordIndex, it ->
                            if (wordIndex != 0 ){
                                query+=" AND "
                            }
                            query += " $s LIKE ?"
                            args.add("%$it%")
                        }
                        query += " ) "
                    }
                }
                query += ")"
            }

        }
        query+=" GROUP BY MasterProdukDetail.idproduk "
        query += " HAVING  MasterProduk.idproduk != 1 AND MasterProduk.idkategoriproduk NOT IN (${hidden.joinToString()})"
        if (!tampilkanSemuaProduk) {
            query += " AND (SUM(MasterProdukDetail.jumlah) > 0 OR MasterProduk.tipe = 1)"
        }
        query += " ORDER BY namaproduk ASC LIMIT ${limit}"

        return SimpleSQLiteQuery(query, args.toTypedArray())

    }
    /**
     * Same as the kasir builder minus the showdikasir condition, so products whose showdikasir is
     * not 1 are listed too.
     */
    fun getProdukItemListQuery(
        filter : String,
        hidden : List<String>,
        limit : Int,
        tampilkanSemuaProduk: Boolean,
        tipeKategori : Int,
        kategoriId : String,
        tipeProduk:Int=-1
    ): SupportSQLiteQuery {
        var query = """
            SELECT MasterProduk.*, COUNT(MasterProdukDetail.idproduk) as jumlahKombinasiVarian, SUM(MasterProdukDetail.jumlah) as totalStok,SUM(MasterProdukDetail.jumlahpo) as totalPo,
            MAX(MasterProdukDetail.hargajual) as hargaMax, MIN(MasterProdukDetail.hargajual) as hargaMin, MasterSatuanProduk.namasatuanproduk as namaSatuan, 
            MasterProdukDetail.isprodukfavorit, MasterProdukDetail.isprodukpaket
            
            FROM MasterProdukDetail 
        LEFT JOIN MasterProduk ON MasterProduk.idproduk = MasterProdukDetail.idproduk 
        LEFT JOIN MasterSatuanProduk ON MasterSatuanProduk.idsatuanproduk = MasterProduk.idsatuanproduk 
        WHERE MasterProduk.status = 1  AND MasterProdukDetail.idoutlet = '${Util.selectedOutletId}'
          """.trimIndent()
        // values from user input are passed as bind arguments, in placeholder order
        val args = mutableListOf<Any>()
        if (tipeKategori == KategoriItem.TIPE_PRODUK_FAVORIT) {
            query += " AND MasterProdukDetail.isprodukfavorit = 1"
        } else if (tipeKategori == KategoriItem.TIPE_KATEGORI) {
            query += " AND MasterProduk.idkategoriproduk = ?"
            args.add(kategoriId)
        }
        if (tipeProduk!=-1){
            query+=" AND MasterProduk.tipe = $tipeProduk"
        }
        if (filter.isNotEmpty()) {
            if (!filter.trim().contains(" ")) {
                query += """ AND ( MasterProduk.namaproduk LIKE ? OR MasterProdukDetail.barcode LIKE ? OR MasterProdukDetail.varian1 LIKE ? OR MasterProdukDetail.varian2 LIKE ?) """
                repeat(4) { args.add("%${filter.trim()}%") }
            } else {
                query += " AND ("
                filter.split(" ").toList().let { splitted ->

                    listOf(
                        "MasterProduk.namaproduk",
                        "MasterProdukDetail.barcode",
                        "MasterProdukDetail.varian1",
                        "MasterProdukDetail.varian2"
                    ).forEachIndexed { index, s ->
                        if (index != 0) {
                            query += " OR "
                        }
                        query += " ( "
                        splitted.forEachIndexed { wordIndex, it ->
                            if (wordIndex != 0 ){
                                query+=" AND "
                            }
                            query += " $s LIKE ?"
                            args.add("%$it%")
                        }
                        query += " ) "
                    }
                }
                query += ")"
            }

        }
        query+=" GROUP BY MasterProdukDetail.idproduk "
        query += " HAVING  MasterProduk.idproduk != 1 AND MasterProduk.idkategoriproduk NOT IN (${hidden.joinToString()})"
        if (!tampilkanSemuaProduk) {
            query += " AND (SUM(MasterProdukDetail.jumlah) > 0 OR MasterProduk.tipe = 1)"
        }
        query += " ORDER BY namaproduk ASC LIMIT ${limit}"

        return SimpleSQLiteQuery(query, args.toTypedArray())

    }
}
