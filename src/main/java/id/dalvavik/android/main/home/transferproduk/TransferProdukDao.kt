/*
 * Room DAO for transfer rows: two queries read an outlet's status-3 transfer with its summed cart
 * quantity, one as a direct read and one as observable LiveData, and one statement clears the
 * table.
 */
package id.dalvavik.android.main.home.transferproduk

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import id.dalvavik.android.common.database.dao.BaseDAO

@Dao
abstract class TransferProdukDao : BaseDAO<TransferProduk> {
    /**
     * The left join with ifnull makes a transfer with no cart rows report 0 instead of null; the
     * result is null when the outlet has no matching row.
     */
    @Query("SELECT t.idTransferProduk,ifnull(sum(ct.jumlah),0) as jumlahProdukTransfer, t.waktuTransaksi, t.idOutlet, t.namaOutlet, t.idOutletTujuan, t.namaOutletTujuan, t.status,t.keterangan FROM transferProduk t left join cartTransfer ct on t.idTransferProduk = ct.idTransferProduk where t.status = 3 and t.idOutlet = :idOutlet group by t.idTransferProduk")
    abstract fun getDraftTransferProduk(idOutlet: String): TransferProdukUi?

    @Query("SELECT t.idTransferProduk,ifnull(sum(ct.jumlah),0) as jumlahProdukTransfer, t.waktuTransaksi, t.idOutlet, t.namaOutlet, t.idOutletTujuan, t.namaOutletTujuan, t.status, t.keterangan FROM transferProduk t left join cartTransfer ct on t.idTransferProduk = ct.idTransferProduk where t.status = 3 and t.idOutlet = :idOutlet group by t.idTransferProduk")
    abstract fun getDraftTransferProdukLiveData(idOutlet: String): LiveData<TransferProdukUi?>

    @Query("DELETE FROM transferProduk")
    abstract fun deleteAllTransferProdukData()
}
