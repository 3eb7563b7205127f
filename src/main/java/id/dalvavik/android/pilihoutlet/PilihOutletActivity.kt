/*
 * Lets the user pick an outlet from a spinner and log in with it, with PilihOutletViewodel doing
 * the loading and login. onCreate sets up the auto-scrolling slide pager and checks the auth extra
 * and the network. It then starts the outlet load and wires the observers and listeners. The
 * outlet observer fills the shared listOutlet with a hint entry followed by the loaded outlets.
 * The spinner writes the chosen index into the view model, and the login button calls login only
 * for an index above 0. Five quick taps on the outlet image open a password dialog that turns off
 * the multi-login blocker preference.
 */
package id.dalvavik.android.pilihoutlet

import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import dalvavik.core.login.slide.SlideAdapter

import com.google.android.material.textfield.TextInputEditText

import id.dalvavik.android.BaseActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.view.OvalCardView
import id.dalvavik.android.main.FlutterMainActivity
import id.dalvavik.android.main.home.CustomSpinnerAdapter

import kotlinx.android.synthetic.main.activity_pilih_outlet.*

class PilihOutletActivity : BaseActivity() {

    private lateinit var viewModel: PilihOutletViewodel

    // Holds mixed items, a String hint at index 0 and Outlet objects after it, so real outlets
    // start at position 1.
    private val listOutlet = ArrayList<Any>()

    // Built at construction over the same list instance, so changes to listOutlet reach the
    // spinner once notifyDataSetChanged is called.
    private val spinnerAdapter = CustomSpinnerAdapter(listOutlet)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(PilihOutletViewodel::class.java)
        setContentView(R.layout.activity_pilih_outlet)

        viewPager.adapter = SlideAdapter(supportFragmentManager)
        viewPager.autoScrollDurationFactor = 7.0
        viewPager.interval = 5000
        viewPager.setStopScrollWhenTouch(true)
        viewPager.startAutoScroll()
        pageIndicator.setViewPager(viewPager)

        spinner.adapter = spinnerAdapter

        // A missing extra becomes an empty string, which then fails the "{" check below.
        viewModel.autString= intent.getStringExtra("auth")?:""

        // Only a value starting with "{" is accepted. Anything else shows a non-cancelable error
        // whose OK button closes the activity, and the return skips loading and listener setup.
        if(!viewModel.autString.startsWith("{")){
            AlertDialog.Builder(this)
                    .setMessage(R.string.terjadi_kesalahan)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        finish()
                    }.setCancelable(false).show()
            return
        }

        if(!Util.isNetworkConnected(this)){
            AlertDialog.Builder(this)
                    .setMessage(R.string.no_internet_connection)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        finish()
                    }
                    .setCancelable(false)
                    .show()
            return
        }

        // The load starts before the observers attach. LiveData hands its current value to a new
        // observer, so a result that arrives early is still shown.
        viewModel.loadPilihanOutlet()
        observeViewModel()
        listerForSpinnerSelection()
        listenForButtonLoginClick()

            // countClick lives in this closure. Each tap cancels and re-posts a 500 ms reset, so
            // only taps less than 500 ms apart add up. The fifth such tap (count 5 > 4) opens the
            // dialog, and every further quick tap opens it again.
            var countClick = 0
            val checkerTime = Runnable {
                // MENCEK JIKA TIDAK ADA KLIK LAGI TANPA DELAY
                countClick = 0
            }
            imageViewOutlet.setOnClickListener {
                countClick++
                it.removeCallbacks(checkerTime)
                it.postDelayed(checkerTime, 500)
                if (countClick > 4) {
                    // SETTINGNYA
                    settingBlockerDialog()
                }
            }

    }

        // Builds a dialog from a custom layout with a masked password field. Save rejects empty
        // input. Matching text sets block_multi_login to false in preferences and closes the
        // dialog; other text shows an error and clears the field.
        private fun settingBlockerDialog() {

            val view = LayoutInflater.from(this).inflate(R.layout.dialog_with_edittext, null, false)

            view.findViewById<AppCompatTextView>(R.id.textTitle).text = getString(R.string.dissable_multi_login_blocker)
            view.findViewById<TextInputEditText>(R.id.editText).hint = getString(R.string.password)
            view.findViewById<TextInputEditText>(R.id.editText).transformationMethod = PasswordTransformationMethod.getInstance()

            // show() returns the dialog, so the custom view's own buttons can dismiss it.
            val dialog = AlertDialog.Builder(this).setView(view).show()

            view.findViewById<ImageView>(R.id.buttonCancel).setOnClickListener {
                dialog.dismiss()
            }
            view.findViewById<OvalCardView>(R.id.buttonSave).setOnClickListener {
                val editText = view.findViewById<TextInputEditText>(R.id.editText)
                val stg = editText.text.toString().trim()

                if (stg.isEmpty()) {
                    editText.error = getText(R.string.password)
                    return@setOnClickListener
                }

                if(editText.text.toString().trim()== "UNLOCK_PASSWORD_PLACEHOLDER") {
                    val settingan = preferences.edit()
                    settingan.putBoolean("block_multi_login", false).apply()
                    log(this,"Dissabling multi login blocker...")
                    dialog.dismiss()
                } else {
                    editText.error = getString(R.string.coba_lagi)
                    editText.setText("")
                }

            }

        }

    private fun observeViewModel() {
        // By default the form is hidden and the progress bar shown. Only STATE_LOAD_DONE swaps
        // them, on success or failure. A failed load shows the message and leaves listOutlet
        // unchanged.
        viewModel.getOutletStateLiveData.observe(this, Observer {
            var edisability = View.INVISIBLE
            var vprogress = View.VISIBLE
            val state = it
            if (state != null && state.state == UiState.STATE_LOAD_DONE) {
                if (!state.success) {
                    AlertDialog.Builder(this)
                            .setMessage(state.message)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                } else {
                    listOutlet.clear()
                    val po = getString(R.string.pilih_outlet).lowercase()
                    // The hint is the lowercased resource text wrapped in dashes; for example,
                    // "ABC" becomes "-abc-".
                    listOutlet.add("-"+po+"-")
                    listOutlet.addAll(viewModel.pilihanOutletApiResponse.daftaruseroutlet)
                    spinnerAdapter.notifyDataSetChanged()
                }
                edisability = View.VISIBLE
                vprogress = View.INVISIBLE
            }
            form.visibility = edisability
            progressBar.visibility = vprogress
        })


        // By default the form shows and the progress bar hides. State 1 swaps them while login
        // runs. State 2 starts FlutterMainActivity with flags that clear the current task, which
        // also removes this activity. An obj of "wipe" adds a true "wipe" extra.
        viewModel.doLoginState.observe(this, androidx.lifecycle.Observer {
            val state = it
            var edisability = View.VISIBLE
            var vprogress = View.INVISIBLE
            if (state != null) {
                val states = state.state
                if (states == 1) {
                    vprogress = View.VISIBLE
                    edisability = View.INVISIBLE
                } else if (states == 2) {
                    val intent = Intent(this, FlutterMainActivity::class.java)
                    intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    val wipe= state.obj
                    if ("wipe" == wipe) {
                        intent.putExtra("wipe", true)
                    }
                    startActivity(intent)
                }
            }
            form.visibility = edisability
            progressBar.visibility = vprogress
        })
    }

    private fun listerForSpinnerSelection() {
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Stores the raw position, including 0 for the hint entry, for the login button to
                // check.
                viewModel.selectedSpinnerPosition = position
            }
        }
    }

    private fun listenForButtonLoginClick() {
        btnLogin.setOnClickListener {
            // Position 0 is the hint entry, so a toast is shown and login is not called.
            if (viewModel.selectedSpinnerPosition == 0) {
                Toast.makeText(this, R.string.outlet_harus_dipilih, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            viewModel.login()
        }
    }

    override fun setFullScreen() {
        setFullScreenStabil()
    }

}
