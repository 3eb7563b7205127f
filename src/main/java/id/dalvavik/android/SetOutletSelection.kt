/*
 * Forwards an outlet list and the chosen outlet to the channel, sending the id as text.
 */
package id.dalvavik.android

import id.dalvavik.android.common.database.OutletSimpleEntity

suspend fun setOutletSelection(
    channel: FlutterChannel,
    outletList: List<OutletSimpleEntity>,
    selectedOutletId: Int
) {
    channel.setOutlet(
        outletList,
        selectedOutletId.toString()
    )
}
