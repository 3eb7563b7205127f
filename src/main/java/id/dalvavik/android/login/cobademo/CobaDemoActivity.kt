/*
 * Collects a name, WhatsApp number, email and business type, checks them, and asks
 * CobaDemoViewModel to create a demo account. The spinner listener saves the chosen entry in
 * idTypeBusiness and typeBusiness, and validateInput and tryDemo later read those fields. Tapping
 * the button runs validateInput, then tryDemo, which builds the request map. A Success on
 * tryDemoState feeds the returned id and pass into byPassLogin. A Success on byPassLoginState
 * opens PilihOutletActivity with the login response as the "auth" extra. Any Failed state brings
 * the form back and shows the message in a dialog.
 */
package id.dalvavik.android.login.cobademo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProviders
import com.eyalbira.loadingdots.LoadingDots
import com.google.android.material.textfield.TextInputEditText
import id.dalvavik.android.BaseActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.alertDialog
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.message
import id.dalvavik.android.common.show
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.view.EmptyStateSpinner
import id.dalvavik.android.pilihoutlet.PilihOutletActivity
import it.sephiroth.android.library.xtooltip.Tooltip

class CobaDemoActivity : BaseActivity() {

    /**
     * Sent as "idjenisusaha" and equal to the spinner position plus one, so position 2 sends "3".
     * It stays 0 until onItemSelected first runs.
     */
    private var idTypeBusiness = 0
    /**
     * Stays "" until an item is selected, and validateInput treats a blank value as no choice
     * made.
     */
    private var typeBusiness = ""
    /**
     * ViewModelProviders returns the same instance across configuration changes, so the LiveData
     * observed below keeps its last state.
     */
    private val tryDemoVm: CobaDemoViewModel by lazy {
        ViewModelProviders.of(this).get(CobaDemoViewModel::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coba_demo)
        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener {
            onBackPressed()
        }
        val typeBusinessList: Array<String> =
            resources.getStringArray(R.array.type_business_array)
        val listTopping = typeBusinessList.toMutableList()
        val adapterArray =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, listTopping)

        findViewById<EmptyStateSpinner>(R.id.spinnerTypeBusiness).apply {
            setAdapter(adapterArray, " ")
        }
        findViewById<EmptyStateSpinner>(R.id.spinnerTypeBusiness).apply {
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Reads the entry's text from the adapter. If parent is null this chain yields
                    // null, and toString() then turns it into the text "null".
                    val spinnerTypeBusiness =
                        parent?.getAdapter()
                            ?.getItem(position)
                            ?.toString()
                    typeBusiness = spinnerTypeBusiness.toString()
                    idTypeBusiness = position + 1
                    // position 4 asks for a free-text business type
                    if (position == 4) {
                        // Showing this field makes it count for validateInput, which checks it
                        // only when the spinner sits at position 4.
                        this@CobaDemoActivity.findViewById<TextInputEditText>(R.id.editTypeBusinessOther).show()
                    } else {
                        this@CobaDemoActivity.findViewById<TextInputEditText>(R.id.editTypeBusinessOther).gone()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }
        }
        // The request is sent only if every check in validateInput passes.
        findViewById<CardView>(R.id.btnTryDemo).setOnClickListener {
            if (validateInput()) {
                tryDemo()
            }
        }

        tryDemoVm.tryDemoState.observe(this) {
            when (it) {
                is ViewState.Loading -> {
                    // Loading hides the form and shows the dots, which blocks a second tap while a
                    // request is running.
                    findViewById<RelativeLayout>(R.id.content)?.gone()
                    findViewById<LoadingDots>(R.id.progressBar)?.show()
                }
                is ViewState.Failed -> {

                    findViewById<RelativeLayout>(R.id.content)?.show()
                    findViewById<LoadingDots>(R.id.progressBar)?.gone()
                    alertDialog {
                        message(it.message.toString())
                        setPositiveButton("Ok", null)
                        show()
                    }
                }
                is ViewState.Success -> {
                    // The form stays hidden on Success because the login request starts at once.
                    // Only byPassLoginState brings the form back.
                    findViewById<RelativeLayout>(R.id.content)?.gone()
                    findViewById<LoadingDots>(R.id.progressBar)?.show()
                    // Uses the credentials returned by the demo sign-up to log in.
                    tryDemoVm.byPassLogin(it.data.id, it.data.pass)
                }
                else -> {}
            }
        }

        tryDemoVm.byPassLoginState.observe(this) {
            when (it) {
                is ViewState.Loading -> {
                    findViewById<RelativeLayout>(R.id.content)?.gone()
                    findViewById<LoadingDots>(R.id.progressBar)?.show()
                }
                is ViewState.Failed -> {
                    findViewById<RelativeLayout>(R.id.content)?.show()
                    findViewById<LoadingDots>(R.id.progressBar)?.gone()
                    alertDialog {
                        message(it.message.toString())
                        setPositiveButton("Ok", null)
                        show()
                    }
                }
                is ViewState.Success -> {
                    findViewById<RelativeLayout>(R.id.content)?.show()
                    findViewById<LoadingDots>(R.id.progressBar)?.gone()
                    startActivity(
                        Intent(this, PilihOutletActivity::class.java).apply {
                            // The view model posts the raw response string in Success, so this
                            // cast holds.
                            putExtra("auth", it.data as String)
                        }
                    )
                }
                else -> {}
            }
        }
    }

    private fun tryDemo() {
        val name: String = findViewById<TextInputEditText>(R.id.editName).text.toString().trim()
        val whatsapp: String =
            findViewById<TextInputEditText>(R.id.editWhatsApp).text.toString().trim()
        val email: String =
            findViewById<TextInputEditText>(R.id.editEmail).text.toString().trim()
        // The view is reached with a safe call, but toString() on a null result still gives
        // "null", so this value is never null.
        val typeBusinessOther: String? =
            findViewById<TextInputEditText>(R.id.editTypeBusinessOther)?.text.toString()
                .trim()

        // A linked map keeps insertion order, so the JSON keys go out in the order written below.
        val body: MutableMap<String, String> = linkedMapOf()
        body["ref"] = "save coba demo"
        body["nama"] = name
        body["hp"] = whatsapp
        body["email"] = email
        body["idjenisusaha"] = idTypeBusiness.toString()
        // This value is sent even when the field is hidden, so any text left in it from an earlier
        // choice goes out too.
        body["jenisusahalainlain"] = typeBusinessOther.toString()

        tryDemoVm.tryDemo(body)
    }

    /**
     * Checks run in order: name, WhatsApp, email, business type, then the free-text type. Only the
     * first failure gets an error or tooltip and focus. The checks only test for blank text and
     * never test the format.
     */
    private fun validateInput(): Boolean {
        if (findViewById<TextInputEditText>(R.id.editName).text.toString()
                .trim().isBlank()
        ) {
            findViewById<TextInputEditText>(R.id.editName).error =
                getString(R.string.harus_diisi)
            findViewById<TextInputEditText>(R.id.editName).requestFocus()
            return false
        } else if (findViewById<TextInputEditText>(R.id.editWhatsApp).text.toString()
                .trim().isBlank()
        ) {
            findViewById<TextInputEditText>(R.id.editWhatsApp).error =
                getString(R.string.harus_diisi)
            findViewById<TextInputEditText>(R.id.editWhatsApp).requestFocus()
            return false
        } else if (findViewById<TextInputEditText>(R.id.editEmail).text.toString()
                .trim().isBlank()
        ) {
            findViewById<TextInputEditText>(R.id.editEmail).error =
                getString(R.string.harus_diisi)
            findViewById<TextInputEditText>(R.id.editEmail).requestFocus()
            return false
        } else if (typeBusiness.isBlank()) {
            val tooltip: Tooltip =
                Tooltip.Builder(this)
                    .anchor(findViewById<EmptyStateSpinner>(R.id.spinnerTypeBusiness), 0, 0, false)
                    .text("Anda belum memilih Jenis Usaha")
                    .arrow(true)
                    .styleId(R.style.ToolTipAltStyle)
                    .floatingAnimation(Tooltip.Animation.DEFAULT)
                    .showDuration(1500).overlay(true)
                    .create()
            tooltip.show(
                findViewById<EmptyStateSpinner>(R.id.spinnerTypeBusiness),
                Tooltip.Gravity.TOP, true
            )
            return false
        } else if (findViewById<EmptyStateSpinner>(R.id.spinnerTypeBusiness).selectedItemPosition == 4) {
            if (findViewById<TextInputEditText>(R.id.editTypeBusinessOther).text.toString()
                    .trim().isBlank()
            ) {
                findViewById<TextInputEditText>(R.id.editTypeBusinessOther).error =
                    getString(R.string.harus_diisi)
                findViewById<TextInputEditText>(R.id.editTypeBusinessOther).requestFocus()
                return false
            }
            return true
        } else {
            return true
        }
    }

}
