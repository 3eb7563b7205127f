/*
 * Gives fragments three action streams owned by the two report repository singletons. Each field
 * points at the same MutableLiveData object as its repository, so a value set by a repository
 * reaches every observer that subscribed through these getters. The clear methods set the shared
 * value back to null, and observers receive that null too. Because LiveData replays its latest
 * value to new observers, clearing keeps a handled action from firing again.
 */
package id.dalvavik.android.main.home.laporanpenjualan;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.LaporanPenjualanRepo;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.LaporanOnlineRepo;

import java.util.List;

public class FragmentActionVM extends ViewModel {
    /**
     * Read once, when the view model is built, so these fields keep whatever instance the
     * repository held at that moment.
     */
    private MutableLiveData<List<String>> aksiKonfirmasiOnline = LaporanOnlineRepo.getInstance().aksiKonfirmasiOnline;
    private MutableLiveData<List<String>> aksiBatalOnline = LaporanOnlineRepo.getInstance().aksiBatalOnline;
    private MutableLiveData<String> aksiBatalPenjualan = LaporanPenjualanRepo.getInstance().aksiBatalPenjualan;

    public MutableLiveData<List<String>> getAksiKonfirmasiOnline() {
        return aksiKonfirmasiOnline;
    }

    public MutableLiveData<List<String>> getAksiBatalOnline() {
        return aksiBatalOnline;
    }

    public MutableLiveData<String> getAksiBatalPenjualan() {
        return aksiBatalPenjualan;
    }

    /**
     * Goes through the repository singleton instead of the cached field. As with any LiveData
     * setValue, it must run on the main thread.
     */
    public void clearAksiBatalPenjualan() {
        LaporanPenjualanRepo.getInstance().aksiBatalPenjualan.setValue(null);
    }

    public void clearAksiBatalOnline() {
        LaporanOnlineRepo.getInstance().aksiBatalOnline.setValue(null);
    }

    public void clearAksiKonfirmasiOnline() {
        LaporanOnlineRepo.getInstance().aksiKonfirmasiOnline.setValue(null);
    }
}
