/*
 * A screen whose search runs from the text in editText. Each edit restarts a 300 ms timer on the
 * main looper. When the timer fires, the runnable copies the text into viewModel.cariresepdokter
 * and calls loadLaporanResep. A close icon is visible only while the field has text. Tapping it
 * clears the field and hides the keyboard, and the clear itself starts one more debounced search
 * with an empty query.
 */
package id.dalvavik.android.main.home.penjualan.resepdokter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.R.id as ViewIds
import id.dalvavik.android.common.Util

class BukaResepDokterActivity : BaseLogedinActivity() {

    /**
     * The viewModels() delegate scopes this to the activity, so the query written by
     * searchRunnable survives configuration changes.
     */
    val viewModel : BukaResepDokterActivityVM by viewModels()

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * This is lazy so that one Runnable instance is reused. removeCallbacks matches by identity,
     * so a fresh Runnable on each edit would not cancel the pending one.
     */
    private val searchRunnable by lazy {
        Runnable {
            viewModel.cariresepdokter = findViewById<EditText>(ViewIds.editText).text.toString()
            viewModel.loadLaporanResep()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buka_resep_dokter)

        val layout = findViewById<ConstraintLayout>(ViewIds.rootLayout)
        setAutoDismissKeyboard(layout)

        // The string resource is parsed as HTML, so its markup shows as styled text.
        findViewById<AppCompatTextView>(ViewIds.tvSilakanPilih).text =
            HtmlCompat.fromHtml(getString(R.string.silakan_pilih_resep_dibawah_ini), HtmlCompat.FROM_HTML_MODE_LEGACY)

        findViewById<AppCompatImageView>(ViewIds.imageViewBack).setOnClickListener {
            onBackPressed()
        }

        findViewById<EditText>(ViewIds.editText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // debounce the search while the user is typing
                handler.removeCallbacks(searchRunnable)
                // If "abc" is typed quickly, the first two posts are cancelled and only one search
                // runs, 300 ms after the "c".
                handler.postDelayed(searchRunnable, 300)

                findViewById<AppCompatImageView?>(ViewIds.imageClose)?.apply {
                    visibility = when (s.isNullOrEmpty()) {
                        true -> View.INVISIBLE
                        else -> View.VISIBLE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        findViewById<AppCompatImageView?>(ViewIds.imageClose)?.setOnClickListener {
            findViewById<EditText>(ViewIds.editText).setText("")
            Util.hideKeyboard(this@BukaResepDokterActivity)
        }
    }

}
