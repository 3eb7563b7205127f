/*
 * Callbacks for an add-on's status, picked by setOnCheckStatusAddonListener from its statusAddon
 * string.
 */
package id.dalvavik.android.common.purchase

import id.dalvavik.android.common.database.DataAddOn

interface OnCheckStatusAddonListener {

    fun onFailed()

    fun onNeverSubscribe(dataAddOn: DataAddOn)

    fun onExpired(dataAddOn: DataAddOn)

    fun onOK(dataAddOn: DataAddOn)
}
