/*
 * Shows the stored notification list and an outlet picker, both fed by the activity-scoped
 * MainActivityViewModel. onCreate builds one mutable list and its adapter, then registers
 * observers. The notification observer refills that list in place. The outlet observer refills the
 * spinner's list, shows or hides the loading dots, and on a background coroutine selects the row
 * whose id matches the saved outlet id. onViewCreated attaches the adapters and a listener that
 * saves a newly picked outlet. The shared RESUMED flag is true only between onResume and onPause.
 */
package id.dalvavik.android.main.notifications

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eyalbira.loadingdots.LoadingDots
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.OutletSimpleEntity
import id.dalvavik.android.common.drawable.OvalWhiteDrawable
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.MainActivityViewModel
import id.dalvavik.android.main.home.CustomSpinnerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationsFragment : BaseFragment() {
    override var layout = R.layout.fragment_notifications

    companion object {
        const val NOTIF_ID = 2
        /**
         * Lives in the companion object, so every instance reads and writes the same flag.
         */
        var RESUMED = false
    }

    override fun onResume() {
        super.onResume()
        RESUMED = true
    }

    override fun onPause() {
        super.onPause()
        RESUMED = false
    }

    /**
     * Data
     */
    private lateinit var notifikasiEntityList: MutableList<NotifikasiEntity>

    private lateinit var notifikasiListAdapter: NotifikasiListAdapter

    private val activityVM by activityViewModels<MainActivityViewModel>()

    /**
     * UI
     */
    val listOutlet = ArrayList<OutletSimpleEntity>()
    private val spinnerOutletAdapter = CustomSpinnerAdapter(listOutlet)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This list instance is handed to the adapter once, and the observers only clear and
        // refill it, so the adapter always sees the current rows.
        notifikasiEntityList = mutableListOf()
        notifikasiListAdapter = NotifikasiListAdapter(notifikasiEntityList)
        activityVM.getNottificationListLiveData().observe(this) {
            // The list is cleared before the null check, so a null emission leaves the list empty
            // rather than stale.
            notifikasiEntityList.clear()
            it?.let {
                notifikasiEntityList.addAll(it)
            }
            notifikasiListAdapter.notifyDataSetChanged()
        }
        activityVM.apply {
            outletSpinnerPositionLiveData.observe(this@NotificationsFragment){
                it?.toInt()?.let{
                    // setSelection is only called when the spinner is at a different position.
                    if(requireView().findViewById<Spinner>(R.id.spinner).selectedItemPosition != it) {
                        requireView().findViewById<Spinner>(R.id.spinner).setSelection(it);
                    }
                }
            }
            outletListLiveData.observe(this@NotificationsFragment){
                it?.let{
                    listOutlet.clear()
                    listOutlet.addAll(it)
                    // The dots stay visible while the outlet list is empty, for example after an
                    // empty emission.
                    requireView().findViewById<LoadingDots>(R.id.loadingDotSpinner).visibility = if(listOutlet.isEmpty()){
                        View.VISIBLE
                    } else{
                        View.GONE
                    }
                    spinnerOutletAdapter.notifyDataSetChanged()

                    if(listOutlet.size>0) {
                        // Scans for the outlet whose IDOUTLET equals the saved id. For example,
                        // saved id 7 at index 2 posts setSelection(2) to the spinner's view.
                        lifecycleScope.launch(Dispatchers.Default) {
                            val outletid = Util.getSelectedOutletId(requireContext())
                            for (i in 0 until listOutlet.size) {
                                debug(
                                    javaClass,
                                    "Outlet id=" + listOutlet[i].IDOUTLET
                                )
                                if (listOutlet[i].IDOUTLET.toInt() == outletid) {
                                    requireView().findViewById<Spinner>(R.id.spinner).post {
                                        requireView().findViewById<Spinner>(R.id.spinner)
                                            ?.setSelection(
                                                i
                                            )
                                    }
                                    // Stops at the first match, so when ids repeat the earliest
                                    // row is selected.
                                    break
                                }
                            }
                        }.start()
                    }
                }

            }

        }
        // Clears the posted notification with NOTIF_ID, plus one more id, whenever the fragment is
        // created.
        NotificationManagerCompat.from(requireContext()).cancel(NOTIF_ID)
        NotificationManagerCompat.from(requireContext()).cancel(113)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = notifikasiListAdapter

        try {
            // Phones get a single column. Tablets get a grid with 3 columns when is_tablet_besar
            // is true, otherwise 2. If this throws, the trace is printed and the layout manager
            // stays unset.
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = if(!isTablet()) {
                LinearLayoutManager(view.context)
            } else GridLayoutManager(view.context, if(resources.getBoolean(R.bool.is_tablet_besar)) 3 else 2)
        } catch(ee: Exception) {
            ee.printStackTrace()
        }

        val tvVersi = view.findViewById<TextView>(R.id.textVersi)
        tvVersi.text = "v. 13.1.8";

        // onAuthReady writes to this lateinit field, so it must run after onViewCreated or it
        // throws.
        tvUserName = view.findViewById<TextView>(R.id.textUserName)
        requireView().findViewById<Spinner>(R.id.spinner).background = OvalWhiteDrawable()
        requireView().findViewById<Spinner>(R.id.spinner).adapter = spinnerOutletAdapter
        requireView().findViewById<Spinner>(R.id.spinner).onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                lifecycleScope.launch(Dispatchers.IO){
                    // The saved id is compared first, so picking the same outlet again writes
                    // nothing. The same holds for the selection made by the outlet observer.
                    if(Util.getSelectedOutletId(requireContext()) != listOutlet[position].IDOUTLET.toInt()) {
                        Util.saveSelectedOutlet(requireContext(), listOutlet[position].IDOUTLET.toInt())
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private lateinit var tvUserName: TextView

    /**
     * Shows the signed-in user's name once authentication data is available.
     */
    override fun onAuthReady() {
        tvUserName.text = auth.namapengguna
    }
}
