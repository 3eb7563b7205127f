package id.dalvavik.android.main.home.penjualan.ongkir

import id.dalvavik.android.R

/**
 * Checks rbGunakanAlamatPelanggan when sama is true and rbGunakanAlamatLain otherwise, in the
 * activity's radio group.
 */
class SetRadioGroupCheck(private val activity: OngkirActivity, private val sama: Boolean) {
    operator fun invoke() {
        activity.binding.radioGroup.check(if (sama) R.id.rbGunakanAlamatPelanggan else R.id.rbGunakanAlamatLain)
    }
}
