/*
 * Shows the delivery order search screen: text typed in editText is debounced through a
 * main-looper handler and then passed to the activity-scoped BukaDeliveryOrderVM, which loads the
 * list. The clear icon is visible only while the field has text. Tapping the icon empties the
 * field, and that edit itself schedules a fresh debounced search with an empty term.
 */
package id.dalvavik.android.main.home.penjualan.deliveryorder

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util

class BukaDeliveryOrderActivity : BaseLogedinActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buka_deliveryorder)
        // Dismiss keyboard saat klik / sentuh area di luar EditText
        val rootLayout = findViewById<ConstraintLayout>(R.id.rootLayout)
        setAutoDismissKeyboard(rootLayout)

        findViewById<AppCompatTextView>(R.id.tvSilakanPilih).text =
            HtmlCompat.fromHtml(getString(R.string.silakan_pilih_deliveryorder_dibawah_ini), 0)

        findViewById<AppCompatImageView>(R.id.imageViewBack)
            .setOnClickListener { onBackPressed() }

        findViewById<EditText>(R.id.editText).addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                // Each edit cancels any pending search and schedules a new one 300 ms later, so
                // only the last edit in a burst reaches the server; typing three letters 100 ms
                // apart gives one search about 300 ms after the third.
                handler.removeCallbacks(searchRunnable)
                handler.postDelayed(searchRunnable, 300)

                // show/hide imageClose
                val imageClose = findViewById<AppCompatImageView>(R.id.imageClose)
                imageClose?.let {
                    if (s.isNullOrEmpty()) {
                        // INVISIBLE rather than GONE keeps the icon's space in the layout while it
                        // is hidden.
                        it.visibility = View.INVISIBLE
                    } else {
                        it.visibility = View.VISIBLE
                    }
                }
            }
        })

        val imageClose = findViewById<AppCompatImageView>(R.id.imageClose)
        imageClose?.setOnClickListener {
            val editText = findViewById<EditText>(R.id.editText)
            // Clearing the text fires afterTextChanged, which hides the icon and queues a search
            // with an empty cariInput.
            editText.setText("")
            Util.hideKeyboard(this)
        }
    }

    private val handler: android.os.Handler by lazy {
        android.os.Handler(android.os.Looper.getMainLooper())
    }
    /**
     * Lazy, so the runnable is built on first use, and it reads the field's text when it runs
     * rather than when it was scheduled.
     */
    private val searchRunnable: Runnable by lazy {
        Runnable {
            viewModel.cariInput = findViewById<EditText>(R.id.editText).text.toString()
            viewModel.loadDoList()
        }
    }

    /**
     * Scoped to this activity by viewModels(), so the same instance and its LiveData survive
     * configuration changes.
     */
    val viewModel: BukaDeliveryOrderVM by viewModels()
}
