/*
 * Room table of click counts, with one row per menu id because MenuId is the primary key.
 */
package id.dalvavik.android.main.home

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * How often each main menu item was opened, keyed by the menu id.
 */
@Entity
class MenuUtamaClickCountEntity {
    @PrimaryKey
    @ColumnInfo(name = "MenuId")
    var menuId: Int = 0
    var clickCount: Int = 0
}
