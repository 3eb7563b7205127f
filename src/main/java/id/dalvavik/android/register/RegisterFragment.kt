/*
 * Shows the first register page with two sign-up paths that both write to the activity-scoped
 * RegisterActViewModel and then call func. The email button posts empty details with type 1. The
 * Google button first signs out any earlier Google account, then launches the Google sign-in
 * activity. The result returns through onActivityResult, where a success posts the account's id,
 * email and name with type 3. Failures are shown as toasts or only logged. func is set by
 * newInstance and is not restored with the fragment, so the host has to supply it again.
 */
package id.dalvavik.android.register

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import id.dalvavik.android.R
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toast

class RegisterFragment : Fragment() {

    companion object {
        /**
         * Uses the no-argument constructor that the fragment manager also uses, then sets the
         * callback as a plain property.
         */
        fun newInstance(onRegisterByEmail: () -> Unit) = RegisterFragment().apply { func = onRegisterByEmail }
    }

    /**
     * Opens the form. Set by newInstance; RegisterActivity sets it again on a page the system
     * restored.
     */
    var func: () -> Unit = {}

    /**
     * Tags the sign-in launch so that onActivityResult reacts only to this request.
     */
    private val requestCodeGoogle = 11

    /**
     * Lazy, so getString runs on first use, when the fragment already has a context; asks for an
     * ID token for the web client id and for the email.
     */
    private val gso: GoogleSignInOptions by lazy {
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail().build()
    }

    /**
     * Built on the first Google click; requireContext throws if the fragment is detached at that
     * moment.
     */
    private val mGoogleSignInClient: GoogleSignInClient by lazy {
        GoogleSignIn.getClient(requireContext(), gso)
    }

    /**
     * Shared with the host activity, so the posted details outlive this fragment's view.
     */
    private val activityVm: RegisterActViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_register, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is already set when onViewCreated runs, so the !! holds here.
        this.view!!.findViewById<ImageView>(R.id.btnGoogleSignUp).setOnClickListener {
            val account = GoogleSignIn.getLastSignedInAccount(requireActivity())
            if (account != null) {
                // clear google account if previously signed in
                mGoogleSignInClient.signOut()
                    .addOnCompleteListener {
                        // addOnCompleteListener fires on success and on failure, so the picker
                        // opens whatever the outcome of signOut.
                        openGoogleSignIn()
                    }
            } else openGoogleSignIn()
        }

        this.view!!.findViewById<ImageView>(R.id.btnEmailSignUp).setOnClickListener {
            // Email path: no email or name, an empty token and sign-up type 1, where Google uses
            // 3.
            activityVm.updateEmailAndName(null, null, "", 1)
            // In RegisterActivity this callback opens the form page on the back stack.
            func()
        }
    }


    /**
     * SIGN-IN_GOOGLE
     */
    private fun openGoogleSignIn() {
        val signInIntent: Intent = mGoogleSignInClient.signInIntent
        startActivityForResult(signInIntent, requestCodeGoogle)
    }

    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes get only the super call.
        if (requestCode == requestCodeGoogle) {
            // The Task returned from this call is always completed, no need to attach a listener
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            log(this, "loginGoogle Task : ${task.isSuccessful}")
            handleGoogleCallback(task)
        }
    }

    private fun handleGoogleCallback(completedTask: Task<GoogleSignInAccount>) {
        try {
            // A failed task rethrows its ApiException here, which sends every sign-in failure to
            // the catch below.
            val account = completedTask.getResult(ApiException::class.java)

            // Signed in successfully, show authenticated UI.
            if (account != null) {
                // The account id is what gets passed as the token argument.
                val id = account.id
                val email = account.email
                val displayName = account.displayName

                //login and change view
                activityVm.updateEmailAndName(email, displayName, id, 3)
                func()
            } else {
                log(this, "googleSignIn Error: " + "account is null.")
            }
        } catch (e: ApiException) {
            e.printStackTrace()
            // Sign in was unsuccessful
            when (e.statusCode) {
                GoogleSignInStatusCodes.TIMEOUT -> toast(this, "Error: Time Out")
                GoogleSignInStatusCodes.NETWORK_ERROR ->
                    toast(this, "googleSignIn Error: NETWORK_ERROR")
                GoogleSignInStatusCodes.INVALID_ACCOUNT ->
                    toast(this, "googleSignIn Error: INVALID_ACCOUNT")
                GoogleSignInStatusCodes.SIGN_IN_FAILED ->
                    toast(this, "Error: Google Sign In Failure")
                // Three cancel-like codes share one toast; any other code is only logged, so the
                // user sees nothing.
                GoogleSignInStatusCodes.SIGN_IN_CANCELLED, GoogleSignInStatusCodes.CANCELED,
                GoogleSignInStatusCodes.INTERRUPTED -> toast(this, "Cancelled")
                else -> log(this, "googleSignIn Error: " +
                        "googleSignInResult: failed code=" + e.statusCode)
            }
        }
    }
}
