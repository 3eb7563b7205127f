package id.dalvavik.android.main.home.semuafasilitas

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import kotlinx.coroutines.launch

/**
 * Lists every facility in its group; a tap opens the facility's screen with its extra, if any.
 */
class SemuaFasilitasActivity : BaseLogedinActivity(), MenuItemAdapter.Callback {

    private val viewModel: SemuaFasilitasActivityVM by viewModels()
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
            adapter.notifyDataSetChanged()
        }
        lifecycleScope.launch { viewModel.populateMenu(resources) }
    }

    override fun onMenuItemChildClick(child: MenuItemChild) {
        val intent = Intent(this, child.clazz)
        if (child.extraKey.isNotEmpty()) intent.putExtra(child.extraKey, child.extraValue)
        startActivity(intent)
    }
}
