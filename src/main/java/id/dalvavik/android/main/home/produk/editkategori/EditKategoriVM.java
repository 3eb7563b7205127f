/*
 * Passes calls between the activity and the shared EditKategoriRepo: each call is forwarded
 * unchanged, and the three getters return the repository's own LiveData objects.
 */
package id.dalvavik.android.main.home.produk.editkategori;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.dalvavik.android.common.database.MasterKategoriProduk;
import id.dalvavik.android.common.model.BaseApiResponse;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;

import java.util.List;

public class EditKategoriVM extends AndroidViewModel {

    private EditKategoriRepo repo;
    private final MutableLiveData<ProgressResponse<List<EditKategori>>> kategoriProdukData;
    private final MutableLiveData<ProgressResponse<BaseApiResponse>> responseDelete;
    private final MutableLiveData<ProgressResponse<BaseApiResponse>> responseUpdate;

    public EditKategoriVM(Application application) {
        super(application);
        // These fields point at the singleton repository's LiveData rather than new objects. Their
        // values therefore outlive this view model and reach every later instance, and
        // clearResponse is how the activity stops a handled reply from replaying.
        repo = EditKategoriRepo.getInstance();
        kategoriProdukData = repo.kategoriProdukData;
        responseDelete = repo.responseDelete;
        responseUpdate = repo.responseUpdate;
    }

    public MutableLiveData<ProgressResponse<List<EditKategori>>> getKategoriProdukData() {
        return kategoriProdukData;
    }

    public MutableLiveData<ProgressResponse<BaseApiResponse>> getResponseUpdate() {
        return responseUpdate;
    }

    public MutableLiveData<ProgressResponse<BaseApiResponse>> getResponseDelete() {
        return responseDelete;
    }

    /**
     * The load runs at once, and its rows arrive through getKategoriProdukData.
     */
    public void getAllKategori() {
        repo.getAllKategori();
    }

    public void updateKategori(List<EditKategori> list) {
        repo.updateKategori(list);
    }

    public void deleteKategori(List<MasterKategoriProduk> list) {
        repo.deleteKategori(list);
    }

    public void clearResponse() {
        repo.clearResponse();
    }

}
