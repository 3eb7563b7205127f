/*
 * Backs a small menu list whose entries depend on a MoreOptionType. setMoreOptioType stores the
 * type, rebuilds optionList from generateOptionList and redraws, so the list holds entries only
 * after that call. Each row shows an entry's icon and title. A tap hands the entry to the
 * OnMoreOptionClickListener given to the constructor, after first stamping it with the type that
 * is current at tap time.
 */
package id.dalvavik.android.hutangpiutang.hutang

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.databinding.ItemMoreOptionBinding

class MoreOptionAdapter(
    val onMoreOptionClickListener: OnMoreOptionClickListener
) : RecyclerView.Adapter<MoreOptionVH>() {

    /**
     * The field must be set before generateOptionList runs, because that method reads it; clearing
     * and then adding keeps the same list instance that getItemCount and onBindViewHolder read
     * from.
     */
    fun setMoreOptioType(moreOptionType: MoreOptionType) {
        this.moreOptionType = moreOptionType
        optionList.clear()
        optionList.addAll(generateOptionList())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreOptionVH {
        val binding = ItemMoreOptionBinding.inflate(LayoutInflater.from(parent.context))
        return MoreOptionVH(binding)
    }

    override fun onBindViewHolder(holder: MoreOptionVH, position: Int) {
        val option = optionList[holder.absoluteAdapterPosition]
        holder.binding.apply {
            root.setOnClickListener {
                // The entry object itself is changed here, and moreOptionType is read when the tap
                // happens, not when the row was bound.
                onMoreOptionClickListener.onMoreOptionClick(option.apply { type = this@MoreOptionAdapter.moreOptionType })
            }
            imageView.setImageDrawable(
                AppCompatResources.getDrawable(root.context, option.iconDrawableResId)
            )
            textView.setText(option.titleResId)
        }
    }

    override fun getItemCount(): Int = optionList.size

    private val optionList: MutableList<MoreOption> = mutableListOf()
    /**
     * Starts as KONTRABON, and generateOptionList reads this value to decide which entries to
     * build.
     */
    private var moreOptionType: MoreOptionType = MoreOptionType.KONTRABON

    init {
        generateOptionList()
    }

    private fun generateOptionList(): List<MoreOption> {
        // Maps each type to its entries in display order; for example KONTRABON gives two rows,
        // while PELUNASAN_HUTANG gives none, so getItemCount returns 0 and the menu shows nothing.
        val optionList = when (moreOptionType) {
            MoreOptionType.KONTRABON -> {
                listOf(
                    MoreOption(MoreOptionTag.KONTRABON, R.string.plus_kontra_bon, R.drawable.ic_kontrabon),
                    MoreOption(MoreOptionTag.PELUNASAN, R.string.plus_pelunasan, R.drawable.ic_footer_pelunasan)
                )
            }
            MoreOptionType.PELUNASAN_HUTANG -> {
                listOf()
            }
            MoreOptionType.HUTANG_LAINNYA, MoreOptionType.PIUTANG_LAINNYA -> {
                listOf(
                    MoreOption(MoreOptionTag.FILTER, R.string.filter, R.drawable.ic_icon_more_filter),
                    MoreOption(MoreOptionTag.PELUNASAN, R.string.plus_pelunasan, R.drawable.ic_footer_pelunasan)
                )
            }
            MoreOptionType.DETAIL_PELUNASAN_HUTANG -> {
                listOf(
                    MoreOption(MoreOptionTag.BATAL, R.string.batalkan, R.drawable.ic_batal_more)
                )
            }
            MoreOptionType.DETAIL_PIUTANG -> {
                listOf(
                    MoreOption(MoreOptionTag.BATAL, R.string.batalkan, R.drawable.ic_batal_more)
                )
            }
            MoreOptionType.DETAIL_HUTANG -> {
                listOf(
                    MoreOption(MoreOptionTag.BATAL, R.string.batalkan, R.drawable.ic_batal_more)
                )
            }
            MoreOptionType.GIRO -> {
                listOf(
                    MoreOption(MoreOptionTag.FILTER, R.string.filter, R.drawable.ic_icon_more_filter)
                )
            }
            else -> emptyList()
        }
        return optionList
    }

    /**
     * Receives the tapped entry with its type field already set to the adapter's current type.
     */
    interface OnMoreOptionClickListener {
        fun onMoreOptionClick(moreOption: MoreOption)
    }

}

class MoreOptionVH(val binding: ItemMoreOptionBinding) : RecyclerView.ViewHolder(binding.root)
