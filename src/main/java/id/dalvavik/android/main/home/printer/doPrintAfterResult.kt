/*
 * Forwards both print flags, in their given order, to the activity's doPrint.
 */
package id.dalvavik.android.main.home.printer

suspend fun doPrintAfterResult(
    activity: PrintPreviewActivity,
    isCetakBarcode: Boolean,
    isCetakLogoOutlet: Boolean,
){
    activity.doPrint(isCetakBarcode, isCetakLogoOutlet)
}
