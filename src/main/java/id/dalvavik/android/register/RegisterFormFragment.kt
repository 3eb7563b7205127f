/*
 * Runs a registration form with masked password fields and show/hide toggles, three spinners whose
 * choices are cached in fields, and a submit button. Submitting validates the input field by
 * field, then asks the fragment's view model to check the email. Only a Success from that check
 * calls register(), which builds a parameter map from the form and the cached spinner state and
 * posts it through the same view model. Social sign-in data from the activity-scoped view model
 * prefills and locks email and name, and sets socialAuthType and socialAuthId. Those two values
 * later pick the request flags and the screen opened on success.
 */
package id.dalvavik.android.register

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alertDialog
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.message
import id.dalvavik.android.common.setReadOnly
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.model.ViewState

import it.sephiroth.android.library.xtooltip.Tooltip

import kotlinx.android.synthetic.main.fragment_register_form.*

class RegisterFormFragment : Fragment() {

    // Spinner positions sent with the request. knowFromWherePosition and typeBusinessPosition
    // store pos + 1, so the first item is sent as 1. paketPosition stores pos unchanged because
    // register() uses it as an index into the paket id array.
    private var knowFromWherePosition: Int = 0
    private var paketPosition: Int = 0
    private var typeBusinessPosition: Int = 0

    // Shared with the host activity, so social-auth data posted there reaches this fragment.
    private val activityVm by activityViewModels<RegisterActViewModel>()

    // Scoped to this fragment only. Its checkEmailState and registerState drive the screen through
    // observerViewModel().
    private val registerViewModel by viewModels<RegisterViewModel>()

    // Text of the selected spinner items. An empty string means no selection has been made, and
    // validateInput() treats that as missing.
    private var typeBusiness: String = ""
    private var knowFromWhere: String = ""
    private var paket: String = ""

    // Stays 1 unless social-auth data arrives. register() turns 2 and 3 into social flags and any
    // other value into a plain sign-up. On success, only type 1 opens the confirmation screen.
    private var socialAuthType: Int = 1
    private var socialAuthId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_register_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both password fields start masked, and the toggle methods compare against this exact
        // combined flag value. The asset font is applied after inputType, so it is the typeface
        // that stays on the field.
        editPassword.inputType =
            InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        editPassword.typeface =
            Typeface.createFromAsset(context?.assets, "font/sans_regular.ttf")

        editRePassword.inputType =
            InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        editRePassword.typeface =
            Typeface.createFromAsset(context?.assets, "font/sans_regular.ttf")


        // Picks the starting eye icon from the first field's type. That type was just set to the
        // masked value, which does not equal TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, so this
        // resolves to ic_visibility_off. Both buttons get the same icon.
        val imageId =
            if (editPassword.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                R.drawable.ic_visibility_on
            else
                R.drawable.ic_visibility_off

        buttonTogglePassword.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                imageId
            )
        )

        buttonToggleRePassword.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                imageId
            )
        )

        buttonTogglePassword.setOnClickListener { togglePasswordVisibility(it) }
        buttonToggleRePassword.setOnClickListener { toggleRePasswordVisibility(it) }

        val knowFromWhereArray =
            resources.getStringArray(R.array.know_from_where_array).toMutableList()

        spinnerKnowFromWhere.setAdapter(
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                knowFromWhereArray
            ), " "
        )

        spinnerKnowFromWhere.setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                // Stores the item text and a 1-based code; for example, picking pos 0 stores 1.
                // Position 4, the fifth item, shows the referral code field, which validateInput()
                // then requires. Any other position hides it.
                knowFromWhere = parent?.adapter?.getItem(pos).toString()
                knowFromWherePosition = pos + 1
                if (pos == 4) {
                    editReferralCode.show()
                } else {
                    editReferralCode.gone()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        })


        val paketPendaftaranArray = resources.getStringArray(R.array.paket_pendaftaran_array_namakelas).toMutableList()

        spinnerPaket.setAdapter(
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                paketPendaftaranArray
            ), " "
        )

        spinnerPaket.setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                // Keeps the raw 0-based position, because register() reads the matching entry of a
                // parallel int array. That array must line up item for item with the names shown
                // here.
                paket = parent?.adapter?.getItem(pos).toString()
                paketPosition = pos
                log(this, "onSpinnerPaket item selected. pos:$pos paketPost:$paketPosition")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        })

        val typeBusinessArray = resources.getStringArray(R.array.type_business_array).toMutableList()

        spinnerTypeBusiness.setAdapter(
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                typeBusinessArray
            ), " "
        )

        spinnerTypeBusiness.setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                typeBusiness = parent?.adapter?.getItem(pos).toString()
                // Same 1-based code as the first spinner. Position 4 shows the free-text business
                // field, which validateInput() then requires.
                typeBusinessPosition = pos + 1
                if (pos == 4) {
                    editTypeBusinessOther.show()
                } else {
                    editTypeBusinessOther.gone()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        observerViewModel()

        // The button does not register directly. It hides the keyboard, validates, and starts the
        // email check. Registration only continues when checkEmailState reports Success.
        btnRegister.setOnClickListener {
            Util.hideKeyboard(requireActivity())
            if (validateInput()) {
                registerViewModel.checkEmailHasRegistered(editEmail.text.toString().trim())
            }
        }

        tvTermsAndPolicy.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.terms_and_privacy_policy_url))
                )
            )
        }
    }

    // Collects trimmed field text and the cached spinner state into the request map, then hands it
    // to registerViewModel. It is called only from the checkEmailState Success branch, so
    // validation and the email check have already passed.
    private fun register() {
        val userName = editName.text.toString().trim()
        val noWA = editWhatsApp.text.toString().trim()
        val email = editEmail.text.toString().trim()
        val namaOutlet = editOutletName.text.toString().trim()
        val password = editPassword.text.toString().trim()
        // The referral and other-business fields are read even when hidden. Their current text,
        // empty or left over from an earlier choice, is sent as is.
        val kodeReferral = editReferralCode?.text.toString().trim()
        val jenisUsahaLainLain = editTypeBusinessOther?.text.toString().trim()

        val params = mutableMapOf<String, String>()
        params["ref"] = "save pendaftaran"
        params["nama"] = userName
        params["hp"] = noWA
        params["email"] = email
        params["namaoutlet"] = namaOutlet
        params["password"] = password
        // Maps the package spinner position to its id through a parallel int resource. For
        // example, position 2 sends the third entry of paket_pendaftaran_array_idkelas, converted
        // to a string.
        params["idpaket"] = resources.getIntArray(R.array.paket_pendaftaran_array_idkelas)[paketPosition].toString()
        params["tahudarimana"] = knowFromWherePosition.toString()
        params["kodereferral"] = kodeReferral
        params["jenisusaha"] = typeBusinessPosition.toString()
        params["jenisusahalainlain"] = jenisUsahaLainLain

        // true for Facebook (2) and Google (3) sign-up
        val isSocialLogin: Boolean
        // Every branch writes the same six keys, so the map always has them. Type 2 fills fbid,
        // type 3 fills googleid, and any other type, including the default 1, sends both flags as
        // 0 with empty ids. The auth keys are empty in every branch.
        when (socialAuthType) {
            2 -> {
                params["isfacebooklogin"] = "1"
                params["fbid"] = socialAuthId
                params["googleid"] = ""
                params["isgmaillogin"] = "0"
                params["fbauth"] = ""
                params["googleauth"] = ""
                isSocialLogin = true
            }
            3 -> {
                params["isfacebooklogin"] = "0"
                params["fbid"] = ""
                params["googleid"] = socialAuthId
                params["isgmaillogin"] = "1"
                params["fbauth"] = ""
                params["googleauth"] = ""
                isSocialLogin = true
            }
            else -> {
                params["isfacebooklogin"] = "0"
                params["fbid"] = ""
                params["googleid"] = ""
                params["isgmaillogin"] = "0"
                params["fbauth"] = ""
                params["googleauth"] = ""
                isSocialLogin = false
            }
        }

        // Logs a filtered copy without the password key; params itself keeps the password.
        log(this, "Register: ${params.filterKeys { it != "password" }}")

        registerViewModel.register(params, email, isSocialLogin)
    }

    // Runs checks top to bottom and stops at the first failure. It marks the failing input, with
    // error text and focus for text fields or a tooltip for spinners, and returns false. It
    // returns true only when every check passes.
    private fun validateInput(): Boolean {
        if (editName.text.toString().trim().isBlank()) {
            editName.error = getString(R.string.harus_diisi)
            editName.requestFocus()
            return false
        }

        if (editWhatsApp.text.toString().trim().isBlank()) {
            editWhatsApp.error = getString(R.string.harus_diisi)
            editWhatsApp.requestFocus()
            return false
        }

        if (editEmail.text.toString().trim().isBlank()) {
            editEmail.error = getString(R.string.harus_diisi)
            editEmail.requestFocus()
            return false
        }

        // Only requires an @ and a dot anywhere in the trimmed text. So "a@b" fails, while "a.b@c"
        // passes.
        if (editEmail.text.toString().trim().contains("@").not() ||
            editEmail.text.toString().trim().contains(".").not()
        ) {
            editEmail.error = getString(R.string.email_tidak_valid)
            editEmail.requestFocus()
            return false
        }

        if (editOutletName.text.toString().trim().isBlank()) {
            editOutletName.error = getString(R.string.harus_diisi)
            editOutletName.requestFocus()
            return false
        }

        if (editPassword.text.toString().trim().isBlank()) {
            editPassword.error = getString(R.string.harus_diisi)
            editPassword.requestFocus()
            return false
        }

        // An empty confirmation and a mismatch after trimming both fields get the same error
        // message.
        if (editRePassword.text.toString().trim().isBlank() ||
            editPassword.text.toString().trim() != editRePassword.text.toString().trim()
        ) {
            editRePassword.error = getString(R.string.konfirm_password_not_valid)
            editRePassword.requestFocus()
            return false
        }

        // Spinners are checked through the cached item text instead of inline errors. A tooltip is
        // shown for 1500 ms, and the method returns without checking the fields below.
        if (paket.isBlank()) {
            Tooltip.Builder(requireContext())
                .anchor(spinnerPaket, 0, 0, false)
                .text(getString(R.string.pilihan_paket_harus_dipilih))
                .arrow(true)
                .styleId(R.style.ToolTipAltStyle)
                .floatingAnimation(Tooltip.Animation.DEFAULT)
                .showDuration(1500L)
                .overlay(true)
                .create()
                .show(spinnerKnowFromWhere, Tooltip.Gravity.BOTTOM, true)
            return false
        }

        if (knowFromWhere.isBlank()) {
            Tooltip.Builder(requireContext())
                .anchor(spinnerKnowFromWhere, 0, 0, false)
                .text("Anda belum memilih ini")
                .arrow(true)
                .styleId(R.style.ToolTipAltStyle)
                .floatingAnimation(Tooltip.Animation.DEFAULT)
                .showDuration(1500L)
                .overlay(true)
                .create()
                .show(spinnerKnowFromWhere, Tooltip.Gravity.BOTTOM, true)
            return false
        }

        // Reads the spinner's current position rather than the cached field. This matches the
        // index that revealed the referral field, so the field is only required while it is
        // visible.
        if (spinnerKnowFromWhere.selectedItemPosition == 4) {
            if (editReferralCode.text.toString().trim().isBlank()) {
                editReferralCode.error = getString(R.string.harus_diisi)
                editReferralCode.requestFocus()
                return false
            }
        }

        if (typeBusiness.isBlank()) {
            Tooltip.Builder(requireContext())
                .anchor(spinnerTypeBusiness, 0, 0, false)
                .text("Anda belum memilih Jenis Usaha")
                .arrow(true)
                .styleId(R.style.ToolTipAltStyle)
                .floatingAnimation(Tooltip.Animation.DEFAULT)
                .showDuration(1500L)
                .overlay(true)
                .create()
                .show(spinnerTypeBusiness, Tooltip.Gravity.TOP, true)
            return false
        }

        // Same rule for the free-text business field: it is required only while position 4 is
        // selected.
        if (spinnerTypeBusiness.selectedItemPosition == 4) {
            if (editTypeBusinessOther.text.toString().trim().isBlank()) {
                editTypeBusinessOther.error = getString(R.string.harus_diisi)
                editTypeBusinessOther.requestFocus()
                return false
            }
        }

        return true
    }


    // Attaches three observers bound to viewLifecycleOwner. They stop when the view is destroyed
    // and are attached again with each new view, so this must run once per onViewCreated.
    private fun observerViewModel() {
        activityVm.getSocialAuth().observe(viewLifecycleOwner, { authModel ->
            log(this, "socialAuthLiveData Observe : $authModel")

            // A null model leaves the defaults, so the form stays a plain sign-up. Email and name
            // are only locked when the model supplies them, and a tap on a locked field shows a
            // toast instead of allowing edits.
            authModel?.let {
                socialAuthId = it.id
                socialAuthType = it.type

                if (it.email != null) {
                    editEmail.setText(it.email)
                    editEmail.setReadOnly()
                    editEmail.setOnClickListener { toast("Email tidak bisa dirubah") }
                }

                if (it.name != null) {
                    editName.setText(it.name)
                    editName.setReadOnly()
                    editName.setOnClickListener { toast("Nama tidak bisa dirubah") }
                }
            }
        })

        registerViewModel.checkEmailState.observe(viewLifecycleOwner, {
            when (it) {
                is ViewState.Loading -> {
                    scrollView?.gone()
                    progressBar?.show()
                }

                is ViewState.Success -> {
                    // The progress bar stays up and the flow moves straight into register(). From
                    // here, registerState controls the screen.
                    scrollView?.gone()
                    progressBar?.show()

                    register()
                }

                is ViewState.Failed -> {
                    // Restores the form so the user can correct it and submit again. A null
                    // message falls back to a generic string resource.
                    scrollView?.show()
                    progressBar?.gone()

                    alertDialog {
                        message(it.message ?: getString(R.string.terjadi_kesalahan))
                        setPositiveButton("Ok", null)
                        show()
                    }
                }
                else -> {}
            }
        })

        registerViewModel.registerState.observe(viewLifecycleOwner, {
            when (it) {
                is ViewState.Loading -> {
                    scrollView?.gone()
                    progressBar?.show()
                }

                is ViewState.Failed -> {
                    // Same recovery for a failed registration: the form comes back and the error
                    // is shown in a dialog.
                    scrollView?.show()
                    progressBar?.gone()

                    alertDialog {
                        message(it.message ?: getString(R.string.terjadi_kesalahan))
                        setPositiveButton("Ok", null)
                        show()
                    }
                }

                is ViewState.Success -> {
                    // Plain sign-up (type 1) goes to the confirmation screen; any other type goes
                    // to the success screen. The new-task and clear-task flags start that screen
                    // as the only one in a fresh task. finish() also ends the hosting activity, so
                    // back navigation cannot reach the form.
                    scrollView?.show()
                    progressBar?.gone()
                    toast("Register Success")

                    val intent: Intent
                    if (socialAuthType == 1) {
                        intent = Intent(requireActivity(), RegisterConfirmationActivity::class.java)
                    } else {
                        log(
                            this,
                            "ResponseRegister LinkConfirmation : ${it.data.urllinkkonfirmasi}"
                        )
                        intent = Intent(requireActivity(), RegisterSuccessActivity::class.java)
                    }
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    requireActivity().finish()
                }
                else -> {}
            }
        })
    }

    // Switches the password field between masked and visible by comparing inputType with the exact
    // values this fragment sets. Any other value leaves the type alone and shows the closed icon.
    // The font is applied again only when masking. Afterwards the cursor is placed at the end of
    // the text, and the clicked button's icon is updated.
    private fun togglePasswordVisibility(v: View) {
        val imageId: Int

        if (editPassword.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            editPassword.inputType =
                InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            editPassword.typeface =
                Typeface.createFromAsset(context?.assets, "font/sans_regular.ttf")

            imageId = R.drawable.ic_visibility_off

        } else if (editPassword.inputType == (InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)) {
            editPassword.inputType =
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD

            imageId = R.drawable.ic_visibility_on
        } else {
            imageId = R.drawable.ic_visibility_off
        }

        editPassword.setSelection(editPassword.text?.length ?: 0)

        (v as ImageView).setImageDrawable(AppCompatResources.getDrawable(requireContext(), imageId))
    }

    // Same toggle for the confirmation field, kept separate so each button only changes its own
    // field and icon.
    private fun toggleRePasswordVisibility(v: View) {
        val imageId: Int

        if (editRePassword.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            editRePassword.inputType =
                InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            editRePassword.typeface =
                Typeface.createFromAsset(context?.assets, "font/sans_regular.ttf")

            imageId = R.drawable.ic_visibility_off

        } else if (editRePassword.inputType == (InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)) {
            editRePassword.inputType =
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD

            imageId = R.drawable.ic_visibility_on
        } else {
            imageId = R.drawable.ic_visibility_off
        }

        editRePassword.setSelection(editRePassword.text?.length ?: 0)

        (v as ImageView).setImageDrawable(AppCompatResources.getDrawable(requireContext(), imageId))
    }
}
