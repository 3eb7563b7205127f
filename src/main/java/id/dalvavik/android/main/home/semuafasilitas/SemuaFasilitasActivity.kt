/*
 * The view model builds the menu groups from the resources in a coroutine tied to this activity
 * and publishes them through menuItemListLiveData. The observer refills menuList, which the
 * adapter also holds, and redraws every row. A tap on a child comes back through
 * MenuItemAdapter.Callback to onMenuItemChildClick, which opens child.clazz.
 */
package id.dalvavik.android.main.home.semuafasilitas

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanActivity
import id.dalvavik.android.main.home.penerimaan.port.PenerimaanPortActivity
import kotlinx.coroutines.launch

/**
 * Lists every facility in its group; a tap opens the facility's screen with its extra, if any.
 */
class SemuaFasilitasActivity : BaseLogedinActivity(), MenuItemAdapter.Callback {

    private val viewModel: SemuaFasilitasActivityVM by viewModels()
    /**
     * The adapter keeps this exact list, so it is refilled in place and never replaced.
     */
    private val menuList = ArrayList<MenuItemParent>()
    private val adapter by lazy { MenuItemAdapter(menuList, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_semua_fasilitas)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        viewModel.menuItemListLiveData.observe(this) {
            menuList.clear()
            menuList.addAll(it)
            // Every row is redrawn because the new groups may differ from the old ones in any way.
            adapter.notifyDataSetChanged()
        }
        lifecycleScope.launch { viewModel.populateMenu(resources) }
    }

    override fun onMenuItemChildClick(child: MenuItemChild) {
        val intent = Intent(this, child.clazz)
        // An empty extraKey means the target screen gets no extra at all.
        if (child.extraKey.isNotEmpty()) {
            // The sales report and the phone's goods-receipt screen read their extra as an Int.
            if (child.clazz == LaporanPenjualanActivity::class.java || child.clazz == PenerimaanPortActivity::class.java) {
                // toInt turns "3" into 3 and throws NumberFormatException if extraValue is not a
                // whole number.
                intent.putExtra(child.extraKey, child.extraValue.toInt())
            } else intent.putExtra(child.extraKey, child.extraValue)
        }
        startActivity(intent)
    }
}
