/*
 * Base class for fragments. It inflates the layout id that each subclass supplies and loads the
 * default preferences and the tablet flag in onCreate. Once the view exists, it watches the
 * activity-scoped BaseLogedinViewModel and, when a login result arrives, stores it in auth and
 * calls onAuthReady. auth is only usable from that callback on. Helpers cover a full-screen
 * blocker, a no-access dialog and an add-on subscription check.
 */
package id.dalvavik.android.main

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.preference.PreferenceManager
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.purchase.InAppPurchaseActivity
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.login.BaseLogedinViewModel
import id.dalvavik.android.login.LoginResponse

abstract class BaseFragment : Fragment() {

    lateinit var preferences: SharedPreferences
        protected set

    /**
     * Resource id that onCreateView inflates; each subclass must provide it.
     */
    protected abstract var layout: Int


    private var rootView: View? = null

    var isTablet: Boolean = false
        protected set

    /**
     * JvmName gives Java callers isTabletScreen(), avoiding a clash with the isTablet() getter
     * generated for the property.
     */
    @JvmName("isTabletScreen")
    fun isTablet() = isTablet

    /**
     * Assigned only in the auth observer, so reading it before onAuthReady throws
     * UninitializedPropertyAccessException.
     */
    lateinit var auth: LoginResponse
        protected set


    /**
     * Scoped to the host activity, so sibling fragments observe the same auth state.
     */
    private val activityVM: BaseLogedinViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        isTablet = Util.isTablet(requireContext())

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        // Bound to the view lifecycle, so it can fire again after the view is recreated or on new
        // emissions. Each time state is 2 with a non-null obj, auth is reassigned and onAuthReady
        // runs again.
        activityVM.authStateLiveData.observe(viewLifecycleOwner) { res ->
            if (res?.state == 2 && res.obj != null) {
                auth = res.obj as LoginResponse
                onAuthReady()
            }
        }
    }

    protected open fun onAuthReady() {

    }

    fun debug(clazz: Class<*>, s: String) {
    }

    protected fun showBlocker(message: String) {

        // Before onViewCreated the root view is null, so the blocker is skipped.
        rootView ?: return

        if (rootView is ViewGroup) {

            // The blocker is a clickable match-parent TextView added as the root's last child. How
            // it covers the content depends on the root's layout type.
            val blocker = TextView(requireContext())
            blocker.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.colorRedApp)
            )
            blocker.text = message
            blocker.gravity = Gravity.CENTER
            blocker.isClickable = true
            // Swallows clicks so the content underneath stays unreachable
            blocker.setOnClickListener {

            }
            val bg = ContextCompat.getColor(requireContext(), R.color.colorPrimarySoft)

            blocker.setBackgroundColor(bg)
            blocker.alpha = 0.99f
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            (rootView as ViewGroup).addView(blocker, params)
        } else {
            // A root that is not a ViewGroup cannot take the overlay, so this throws instead.
            throw IllegalAccessException("Root view harus berupa view group untuk support show Blocker")
        }

    }

    protected fun showBlockerDialog(fasilitas: String) {
        alert {
            setCancelable(true)
            setTitle(R.string.dilarang)
            setMessage(getString(R.string.anda_tidak_memiliki_hak_akses_fasilitas_, fasilitas))
            setPositiveButton("OK") { _, _ ->

            }
        }
    }

    protected fun checkHasAddOn(idAddOn: String, action: (DataAddOn) -> Unit) {
        // If the add-on was never subscribed or has expired, this opens InAppPurchaseActivity with
        // the add-on id and finishes the host activity. action runs only when the check is OK, and
        // a failure does nothing.
        InAppPurchaseRepository(requireContext()).checkStatusAddOnFromJava(idAddOn, this, object :
            OnCheckStatusAddonListener {
            override fun onNeverSubscribe(dataAddOn: DataAddOn) {
                val premiumIntent = Intent(requireActivity(), InAppPurchaseActivity::class.java)
                premiumIntent.putExtra("idAddonExtra", idAddOn)
                startActivity(premiumIntent)
                activity?.finish()
            }

            override fun onExpired(dataAddOn: DataAddOn) {
                val premiumIntent = Intent(requireActivity(), InAppPurchaseActivity::class.java)
                premiumIntent.putExtra("idAddonExtra", idAddOn)
                startActivity(premiumIntent)
                activity?.finish()
            }

            override fun onOK(dataAddOn: DataAddOn) {
                action(dataAddOn)
            }

            override fun onFailed() {
            }
        })
    }


    /**
     * Default does nothing; subclasses override it to react to a query string.
     */
    open fun query(s: String){

    }
}
