/*
 * Shows add-on type items in a RecyclerView, each row inflated from item_type_addon and filled by
 * VH.bind. Replacing the list through setItems fires the observable delegate, which hands the old
 * and new lists to autoNotify.
 */
package id.dalvavik.android.common.purchase

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.AutoUpdatableAdapter
import id.dalvavik.android.common.model.TypeAddonItem
import kotlin.properties.Delegates

class InAppPurchaseAdapter : RecyclerView.Adapter<VH>(), AutoUpdatableAdapter {

    private lateinit var inflater: LayoutInflater

    // Items are matched by title when notifying changes
    private var itemList: List<TypeAddonItem> by Delegates.observable(emptyList()) { _, old, new ->
        autoNotify(old, new) { o, n -> o.title == n.title }
    }

    fun setItems(itemList: List<TypeAddonItem>) {
        this.itemList = itemList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // The inflater is built once from the first parent's context and reused for every later
        // row.
        if (!this::inflater.isInitialized) inflater = LayoutInflater.from(parent.context)
        return VH(inflater.inflate(R.layout.item_type_addon, parent, false))
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
