/*
 * Sets up a search screen with a title, a text field, a single-page pager and an add button. A
 * title passed as an extra replaces the default heading, including the tablet heading. Each edit
 * updates the view model's filter right away. The query itself waits through a delay. The add
 * button opens TambahOrEditPemasokActivity for a result. On success, the screen either returns the
 * new id to its caller (when started with ACTION_PICK) or starts synchronization.
 */
package id.dalvavik.android.main.home.pemasok

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.main.home.pemasok.tambah.TambahOrEditPemasokActivity

class PemasokActivity : BaseLogedinActivity() {

    private val viewModel: DaftarPemasokVM by viewModels()

    /**
     * One shared instance is needed so removeCallbacks can find and cancel the query posted by the
     * previous keystroke.
     */
    private val queryRunnable = Runnable {
        viewModel.query()
    }
    private val handler = Handler()

    companion object {
        const val REQUEST_CODE_TAMBAH_PEMASOK = 2
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_ID_PEMASOK = "extra_id_pemasok"

        // Only the presence of this key is checked, through hasExtra; its value is never read.
        const val ACTION_PICK = "acticon_pick"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_daftar_pelanggan)

        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.textTitle).setText(getString(R.string.pemasok))

        // A missing extra and a null value both give an empty string, so the default heading set
        // above stays.
        val title = if (intent.hasExtra(EXTRA_TITLE)) intent.getStringExtra(EXTRA_TITLE) ?: "" else ""
        if (title.length > 0) {
            findViewById<TextView>(R.id.textTitle).setText(title)
        }

        findViewById<AppCompatImageView>(R.id.imageRefresh).visibility = View.INVISIBLE

        // findViewById returns null when the layout has no textTitleAdd, and the safe call then
        // skips this block.
        if (isTablet()) {
            findViewById<TextView>(R.id.textTitleAdd)?.also {
                it.setText(getString(R.string.pemasok))
                if (title.length > 0) {
                    it.setText(title)
                }
            }
        }

        findViewById<AppCompatImageView>(R.id.imageScanBarcode).visibility = View.INVISIBLE

        findViewById<EditText>(R.id.editText).setHint(getString(R.string.cari_pemasok))

        findViewById<EditText>(R.id.editText).addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                // The filter changes on every edit; only the query is delayed.
                viewModel.setFilter(p0?.toString() ?: "")
                // debounce: query only after typing pauses
                handler.removeCallbacks(queryRunnable)
                // Example: typing "abc" with less than 300 ms between keys cancels the first two
                // posts, so the query runs once, 300 ms after "c".
                handler.postDelayed(queryRunnable, 300L)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })


        findViewById<ViewPager>(R.id.viewPager).also {
            // This adapter supplies exactly one page.
            it.adapter = ViewPagerAdapter(supportFragmentManager)
        }

        findViewById<View>(R.id.imageTambah).setOnClickListener {
            startActivityForResult(Intent(this, TambahOrEditPemasokActivity::class.java), REQUEST_CODE_TAMBAH_PEMASOK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_TAMBAH_PEMASOK){
            if (intent.hasExtra(ACTION_PICK)){
                // This local intent shadows the activity's own intent. The id is copied from the
                // child's result and is null when data is null.
                val intent = Intent().also {
                    it.putExtra(EXTRA_ID_PEMASOK, data?.getStringExtra(EXTRA_ID_PEMASOK))
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                // Outside pick mode, a successful add keeps this screen open and starts
                // synchronization instead.
                SynchronizationWorker.startSyncrhronization()
            }
        }
    }

}
