/*
 * Holds the product screen's UI state as LiveData fields that the activity observes and writes:
 * cleared input, selected category, navigation position, scanner and share/copy modes. It also
 * builds the "more" menu on a background coroutine. That list starts with every entry from
 * AllMoreItems and, on tablets, gains three fixed entries. It is then posted to moreItemsLiveData.
 */
package id.dalvavik.android.main.home.produk

import android.annotation.SuppressLint
import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import id.dalvavik.android.R
import id.dalvavik.android.main.MainActivity
import id.dalvavik.android.main.home.MenuModel
import id.dalvavik.android.main.home.kartustok.KartuStokActivity
import id.dalvavik.android.main.home.produk.stokopname.StokOpnameActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProdukActivityViewModel(@SuppressLint("StaticFieldLeak") val app: Application) :
    AndroidViewModel(app) {

    val clearedEditText: MutableLiveData<Boolean> = MutableLiveData()
    var idCategoryProdukLiveData: MutableLiveData<String> = MutableLiveData()
    val navPositionLiveData: MutableLiveData<Int> = MutableLiveData()
    val moreItemsLiveData: MutableLiveData<List<MenuModel>> = MutableLiveData()
    val scannerBarcodeIsOnLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val modeShareProdukLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val modeCopyProdukLiveData: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // Starts the navigation position at 0, so the first observer gets a value before any
        // selection is made.
        navPositionLiveData.value = 0
    }

    fun loadMoreItems(activity: ProdukActivity) {
        // Runs on Dispatchers.Default, so the finished list is delivered with postValue, since
        // setting value directly is only allowed on the main thread.
        viewModelScope.launch(Dispatchers.Default) {

            val moreItems: ArrayList<MenuModel> = arrayListOf()
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)


            // Each entry is a map read by the keys "id", "title", "drawable" and "class". A
            // missing key or a value of another type makes its cast throw, which ends the
            // coroutine before anything is posted.
            for (menuItem in AllMoreItems.getAllMoreItems()) {
                val id: Int = menuItem.get("id") as Int
                val moreMenu = MenuModel(id)
                moreMenu.title = activity.getString(menuItem.get("title") as Int)
                moreMenu.icon = AppCompatResources.getDrawable(app, menuItem.get("drawable") as Int)
                moreMenu.clazz = menuItem.get("class") as Class<*>
                moreItems.add(moreMenu)
            }


            // On tablets, three extra entries are appended after the shared ones in the order 99,
            // 11, 88. Other devices get only the AllMoreItems list.
            if (activity.isTablet()) {
                val id = 99
                val copyItemMenu = MenuModel(id)
                copyItemMenu.clazz = MainActivity::class.java
                val title = activity.getString(R.string.share_produk)
                copyItemMenu.title = title
                copyItemMenu.icon = AppCompatResources.getDrawable(
                    activity,
                    R.drawable.ic_more_icon_share_invoice
                )
                moreItems.add(copyItemMenu)
            }

            if (activity.isTablet()) {
                val id = 11
                val stokOpnameItemMenu = MenuModel(id)
                stokOpnameItemMenu.clazz = StokOpnameActivity::class.java
                val title = activity.getString(R.string.stok_opname)
                stokOpnameItemMenu.title = title
                stokOpnameItemMenu.icon =
                    AppCompatResources.getDrawable(
                        activity,
                        R.drawable.ic_laporan_stok_opname
                    )
                moreItems.add(stokOpnameItemMenu)
            }

            if (activity.isTablet()) {
                val id = 88
                val stokOpnameItemMenu = MenuModel(id)
                stokOpnameItemMenu.clazz = KartuStokActivity::class.java
                val title = activity.getString(R.string.menu_kartu_stok)
                stokOpnameItemMenu.title = title
                stokOpnameItemMenu.icon =
                    AppCompatResources.getDrawable(activity, R.drawable.ic_kartu_stok)
                moreItems.add(stokOpnameItemMenu)
            }

            // Posts one complete list, so observers never see it half built. If it is posted again
            // before delivery, only the latest list arrives.
            moreItemsLiveData.postValue(moreItems)
        }
    }
}
