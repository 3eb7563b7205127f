/*
 * Checks the customer's data, calls sendCodeToWa with hp1, and then switches the confirmation
 * dialog into code-entry mode. The code layout is shown and the save group is hidden, even when a
 * check fails. A watcher on etCode shows the save group again only while the entered code is not
 * blank. The function returns the same listener it attaches.
 */
package id.dalvavik.android.main.home.penjualan

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.Group

import id.dalvavik.android.R
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.database.MasterPelanggan

fun attachCodeValidationWatcher(pelanggan: MasterPelanggan, dialog: KonfirmasiPesananDialog): TextWatcher {
            // A phone number shorter than 10 characters is invalid and no code is sent, but the
            // entry layout below is still shown.
            if (pelanggan.hp1.length < 10) {
                dialog.toast("Nomor hp pelanggan tidak valid")
            } else {
                // Both coordinates only need to be non-empty strings, and their values are not
                // checked further.
                if (pelanggan.lat.isNotEmpty() && pelanggan.lon.isNotEmpty()) {
                    dialog.sendCodeToWa(pelanggan.hp1)
                } else {
                    dialog.toast("Koordinat lokasi pelanggan tidak valid")
                }
            }

            dialog.rootView.findViewById<LinearLayout>(R.id.layoutCodeValidasi).show()
            // Save stays hidden until the watcher below sees a non-blank code.
            dialog.rootView.findViewById<Group>(R.id.grupButtonSimpan).visibility = View.GONE

            dialog.rootView.requestLayout()

            val listener = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    dialog.rootView.findViewById<Group>(R.id.grupButtonSimpan).visibility =
                        if (s?.toString()?.trim()?.isNotEmpty() == true) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
            }

            dialog.rootView.findViewById<AppCompatEditText>(R.id.etCode)
                .addTextChangedListener(listener)

            return listener
        }
