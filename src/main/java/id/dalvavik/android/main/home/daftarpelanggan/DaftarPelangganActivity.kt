/*
 * Shows a customer list in a two-page ViewPager with a search box, but the pager adapter is
 * attached only once camera permission is granted, either at creation or in
 * onRequestPermissionsResult. Text typed in editText is trimmed and handed to query, which
 * forwards it to the adapter's daftarPelangganFragment. Page changes are written to the view
 * model's tabPositionLiveData and swap the scan icon, and onBackPressed reads that value back to
 * step from page 1 to page 0 before finishing. Subclasses can override oncreateAdapter and query
 * to change the pages and the search handling.
 */
package id.dalvavik.android.main.home.daftarpelanggan

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import kotlinx.android.synthetic.main.activity_daftar_pelanggan.*

open class DaftarPelangganActivity : BaseLogedinActivity(), View.OnClickListener {

    companion object{
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_IS_ALLOW_EIDT = "extra_is_allow_edit"
    }

    // Activity-scoped view model, so the selected page index survives configuration changes.
    private val viewModel : DaftarPelangganActivityVM by viewModels()

    // Icons for imageScanBarcode: the off icon shows on page 0 and the active one on any other
    // page.
    private val icQrOff : Drawable? by lazy {
        AppCompatResources.getDrawable(baseContext, R.drawable.ic_qr_code_off)
    }

    private val icQrOn : Drawable? by lazy {
        AppCompatResources.getDrawable(baseContext, R.drawable.ic_qr_code_aktif)
    }

    private var allowEdit = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancelled is the default result, and nothing in this class sets another.
        setResult(Activity.RESULT_CANCELED)

        // Editing needs both the MASTERPELANGGAN authority and the extra not set to false. A null
        // auth gives false, so with no auth editing is off even when the extra is absent.
        allowEdit = Util.getAuth()?.hasAuthority("MASTERPELANGGAN") == true && intent.getBooleanExtra(EXTRA_IS_ALLOW_EIDT, true)

        setContentView(R.layout.activity_daftar_pelanggan)

        // Without camera permission the pager stays empty until onRequestPermissionsResult creates
        // the adapter, which is why later pager code checks adapter for null.
        if (requestPermissionGranted()){
            viewPager.adapter = oncreateAdapter()
        }

        if (intent.hasExtra("from_resep_dokter")){
            textTitle.text = getString(R.string.pilih_pasien)
            textTitleAdd?.text = getString(R.string.pasien)
        }

        // Checked after the from_resep_dokter case so an explicit title wins; a null string extra
        // falls back to "Pelanggan".
        if(intent.hasExtra(EXTRA_TITLE)){
            textTitle.text = intent.getStringExtra(EXTRA_TITLE) ?: "Pelanggan"
        }

        imageScanBarcode.setOnClickListener(this)
        imageClose.setOnClickListener(this)

        if (allowEdit){
            imageTambah.setOnClickListener(this)
        }else{
            // The add button is collapsed to zero width rather than hidden, and it gets no click
            // listener.
            imageTambah.layoutParams.width = 0
        }

        imageRefresh.setOnClickListener(this)
        imageViewBack.setOnClickListener(this)

        // Any touch the frame intercepts sends the pager back to page 0 unless it is already
        // there.
        frameInterceptor.setInterceptListerner(object : InterceptorFrameLayout.OnInterceptListener{
            override fun onItercepted() {
                if (viewPager.adapter != null && viewPager.currentItem != 0){
                    viewPager.setCurrentItem(0, true)
                }
            }

        })

        editText.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if (s != null){
                    val value = s.toString().trim()
                    // For example, typing only spaces trims to "", which hides the clear button
                    // and still runs query with an empty string.
                    imageClose.visibility = if (value.length>0) View.VISIBLE else View.GONE
                    query(value)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Stored so onBackPressed can tell which page is showing.
                viewModel.tabPositionLiveData.value = position
                imageScanBarcode.setImageDrawable(if (position == 0) icQrOff else icQrOn)
            }

        })

    }

    protected open fun oncreateAdapter() : FragmentPagerAdapter{
        return PagerAdapter(supportFragmentManager, allowEdit)
    }

    protected open fun query(s : String){
        val adapter = viewPager.adapter
        if (adapter != null){
            // Searches typed before the adapter and its list fragment exist are not kept or
            // replayed.
            val f = (adapter as PagerAdapter).daftarPelangganFragment

            if (f != null) {
                f.query(s)
            }

        }
    }

    private fun requestPermissionGranted() : Boolean{
        val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

        if (!granted){
            requestPermission()
        }

        return granted
    }

    private fun requestPermission(){
        // When no rationale is needed the system prompt is shown directly. Otherwise an
        // explanation dialog comes first, and its OK button makes the same request with code 1,
        // which onRequestPermissionsResult handles.
        if(!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)){
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
        }else{
            alert {
                setTitle(getString(R.string.akses_kamera))
                setMessage(R.string.aplikasi_akan_mengakses_kamera)
                setPositiveButton(android.R.string.ok){ _, _ ->
                    ActivityCompat.requestPermissions(this@DaftarPelangganActivity, arrayOf(Manifest.permission.CAMERA), 1)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when(requestCode){
            // A denial leaves the pager without an adapter, and no new request is made here.
            1 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                viewPager.adapter = oncreateAdapter()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.imageViewBack ->{
                // Hides the keyboard before closing, but only when some view has focus.
                if (currentFocus != null){
                    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                }
                finish()
            }
            R.id.imageClose -> editText.setText("")
            R.id.imageRefresh -> SynchronizationWorker.startSyncrhronization()
            R.id.imageScanBarcode ->{
                // Moves to page 1 and hides the keyboard; tapping while already on page 1 does
                // nothing.
                if (viewPager.adapter != null && viewPager.currentItem != 1 ){
                    viewPager.setCurrentItem(1, true)
                    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
            R.id.imageTambah -> TambahPelangganDialogFragment.getInstance().show(supportFragmentManager, "")
        }
    }

    override fun onBackPressed() {
        val v = viewModel.tabPositionLiveData.value
        // A null position (no page change seen yet) or any page other than 1 finishes as usual; on
        // page 1, Back returns to page 0 instead.
        if (v == null || v != 1){
            super.onBackPressed()
        }else{
            viewPager.setCurrentItem(0)
        }
    }
}
