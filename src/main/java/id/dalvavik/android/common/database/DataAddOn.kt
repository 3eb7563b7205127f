/*
 * Room entity that Gson can also fill from JSON, with one row per tipeAddon because that field is
 * the primary key.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.AddonItem

@Entity
@TypeConverters(DbConverters::class)
data class DataAddOn(
    @SerializedName("addon_berbayar")
    var addonBerbayar: List<AddonItem> = emptyList(),

    @SerializedName("addon_free_trial")
    var addonFreeTrial: AddonItem = AddonItem(),

    @SerializedName("status_addon")
    var statusAddon: String = "",

    @SerializedName("tipe_addon")
    @PrimaryKey var tipeAddon: String = ""
)
