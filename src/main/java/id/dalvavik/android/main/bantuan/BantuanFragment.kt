/*
 * Runs the help screen. It shows the user name, an outlet picker tied to the activity-wide view
 * model, and help images loaded with Glide. Tapping an image or the card opens a help page in the
 * browser, or opens a chat app with a store fallback. The outlet list is shared state: the
 * observer replaces its contents and the adapter reads from it. The picker's choice is saved off
 * the main thread.
 */
package id.dalvavik.android.main.bantuan

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.eyalbira.loadingdots.LoadingDots
import id.dalvavik.android.R
import id.dalvavik.android.common.database.OutletSimpleEntity
import id.dalvavik.android.common.drawable.OvalWhiteDrawable
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.Util
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.MainActivityViewModel
import id.dalvavik.android.main.home.CustomSpinnerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BantuanFragment : BaseFragment() {
    override var layout: Int = R.layout.fragment_bantuan

    private val activityVM: MainActivityViewModel by activityViewModels()

    /**
     * The adapter holds this same list instance. The observer changes it in place and then
     * notifies the adapter, so reassigning the field would leave the adapter showing a stale list.
     */
    val listOutlet = ArrayList<OutletSimpleEntity>()
    private val spinnerOutletAdapter = CustomSpinnerAdapter(listOutlet)

    private lateinit var tvUserName: TextView
    private var tvVersi: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both observers use the fragment as owner, not the view's lifecycle owner. LiveData
        // delivers only once the owner is started, which comes after onViewCreated, so the
        // observers' requireView calls find the spinner.
        activityVM.outletSpinnerPositionLiveData.observe(this, spinnerPositionObser())
        activityVM.outletListLiveData.observe(this, outletListObserver())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.findViewById<View>(R.id.textVersi) as TextView).text = "v. 13.1.8"

        tvUserName = view.findViewById<View>(R.id.textUserName) as TextView

        requireView().findViewById<Spinner>(R.id.spinner).background = OvalWhiteDrawable()
        requireView().findViewById<Spinner>(R.id.spinner).adapter = spinnerOutletAdapter
        // A pick writes the outlet id only when it differs from the stored one. For example, if 7
        // is stored, picking the outlet with id 7 writes nothing. The read and write run on the IO
        // dispatcher, off the main thread.
        requireView().findViewById<Spinner>(R.id.spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) = Unit
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                lifecycleScope.launch(Dispatchers.IO) {
                    if (Util.getSelectedOutletId(requireContext()) != listOutlet[position].IDOUTLET.toInt()) Util.saveSelectedOutlet(requireContext(), listOutlet[position].IDOUTLET.toInt())
                }
            }
        }

        Glide.with(this).load(R.drawable.tutorial).into(requireView().findViewById<AppCompatImageView>(R.id.ivTutorial))
        Glide.with(this).load(R.drawable.app_mobile).into(requireView().findViewById<AppCompatImageView>(R.id.ivAppMobile))
        Glide.with(this).load(R.drawable.app_tablet).into(requireView().findViewById<AppCompatImageView>(R.id.ivAppTablet))
        Glide.with(this).load(R.drawable.pc).into(requireView().findViewById<AppCompatImageView>(R.id.ivPc))
        Glide.with(this).load(R.drawable.help_center).into(requireView().findViewById<AppCompatImageView>(R.id.ivHelpCenter))

        requireView().findViewById<AppCompatImageView>(R.id.ivAppMobile).setOnClickListener {
            openBrowser("https://help.example/category/mobile")
        }

        requireView().findViewById<AppCompatImageView>(R.id.ivAppTablet).setOnClickListener {
            openBrowser("https://help.example/category/tablet")
        }

        requireView().findViewById<AppCompatImageView>(R.id.ivPc).setOnClickListener {
            openBrowser("https://help.example/category/pc")
        }

        requireView().findViewById<CardView>(R.id.cardView).setOnClickListener {
            openCustomerWa()
        }
    }

    /**
     * Targets the regular chat package first. If no activity resolves for it, the intent is
     * switched to the business package. If startActivity then throws, for example because neither
     * app is installed, the user gets a toast and the store page for the regular package.
     */
    private fun openCustomerWa() {
        val packageManager = requireContext().packageManager
        val intent = Intent(Intent.ACTION_VIEW)
        try {
            debug(javaClass, "Launching wa")
            intent.setPackage("com.whatsapp")
            intent.data = Uri.parse("https://api.whatsapp.com/send?phone=+620000000000&text=")
            // Fall back to WhatsApp Business when the regular app can't handle it
            if (intent.resolveActivity(packageManager) == null) {
                intent.setPackage("com.whatsapp.w4b")
            }
            startActivity(intent)
        } catch (e: Exception) {
            toast("WhatsApp belum di Install")
            openPlayStore("com.whatsapp")
        }
    }

    fun openPlayStore(packageName: String) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
        )
        // Sets the new-task flag, replacing any flags already on the intent.
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun openBrowser(url: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(browserIntent)
    }

    /**
     * Copies the shared position into the spinner. Null values are ignored, and setSelection is
     * skipped when the spinner is already at that index.
     */
    private fun spinnerPositionObser(): Observer<Int> {
        return Observer { position ->
            position?.let { posit ->
                if (requireView().findViewById<Spinner>(R.id.spinner).selectedItemPosition != posit) {
                    requireView().findViewById<Spinner>(R.id.spinner).setSelection(posit)
                }
            }
        }
    }

    /**
     * tvUserName is assigned in onViewCreated. This callback must run after that point, or reading
     * the lateinit field throws.
     */
    override fun onAuthReady() {
        tvUserName.text = auth.namapengguna
    }

    private fun outletListObserver(): Observer<List<OutletSimpleEntity>> {
        return Observer { list ->
            list?.let {
                listOutlet.clear()
                listOutlet.addAll(list)
                // The loading dots stay visible while the list is empty. An empty list also skips
                // the selection step below.
                requireView().findViewById<LoadingDots>(R.id.loadingDotSpinner).visibility =
                    if (listOutlet.isEmpty()) View.VISIBLE else View.GONE
                spinnerOutletAdapter.notifyDataSetChanged()

                if (listOutlet.size > 0) {
                    lifecycleScope.launch(Dispatchers.Default) {
                        // Finds the first index whose outlet id matches the stored id. Because
                        // this coroutine runs on the Default dispatcher, setSelection is posted to
                        // the spinner so it runs on the main thread. If no id matches, the spinner
                        // keeps its current position. For example, with ids [3, 7, 9] and 7
                        // stored, index 1 is selected.
                        val selectedOutlet = Util.getSelectedOutletId(requireContext())
                        for (i in listOutlet.indices) {
                            debug(javaClass, "Outlet id=" + listOutlet[i].IDOUTLET)
                            if (listOutlet[i].IDOUTLET.toInt() == selectedOutlet) {
                                requireView().findViewById<Spinner>(R.id.spinner).post {
                                    requireView().findViewById<Spinner>(R.id.spinner)?.setSelection(i)
                                }
                                break
                            }
                        }
                    }.start()
                }
            }
        }
    }

}
