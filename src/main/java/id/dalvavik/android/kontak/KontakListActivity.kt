/*
 * Shows a searchable, pull-to-refresh contact list for one contact type and category, and can also
 * act as a picker that hands a chosen contact back to its caller. Intent extras set the view
 * model's filters. LiveData observers then redraw the list and drive a progress dialog while a
 * contact is being deleted. Search text is debounced on a main-looper handler before the view
 * model reloads. Adding and editing both go through TambahKontakActivity on one result launcher:
 * in pick mode a newly saved contact is returned at once, otherwise the list reloads.
 */
package id.dalvavik.android.kontak

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.databinding.ActivityKontakBinding
import id.dalvavik.android.kontak.tambah.TambahKontakActivity

class KontakListActivity : BaseLogedinActivity(), KontakListAdapter.Callback {

    /**
     * Only the presence of ACTION_PICK is checked with hasExtra, never its value; the other keys
     * are also used on intents sent to and received from TambahKontakActivity.
     */
    companion object {
        const val ACTION_PICK: String = "action_pick"
        const val EXTRA_KONTAK = "extra_kontak"
        const val EXTRA_TIPE_KONTAK = "extra_tipe_kontak"
        const val EXTRA_KATEGORI_KONTAK = "extra_kategori_kontak"
        const val EXTRA_KATEGORI_NAME = "extra_kategori_name"
    }

    val viewModel: KontakVM by viewModels()
    /**
     * Assigned near the end of onCreate. Click handlers use it only after onCreate has finished,
     * so it is set by then.
     */
    private lateinit var tambahKontakIntentLauncher: ActivityResultLauncher<Intent>
    val binding: ActivityKontakBinding by lazy { ActivityKontakBinding.inflate(layoutInflater) }

    /**
     * The adapter holds this same list. The observer clears and refills it in place, then calls
     * notifyDataSetChanged.
     */
    val listKontak: MutableList<Kontak> = mutableListOf()
    val adapter: KontakListAdapter by lazy { KontakListAdapter(listKontak, this) }

    /**
     * Bound to the main looper, so the search runnable runs on the UI thread where it can read the
     * EditText.
     */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Created on the first delete and reused for later ones.
     */
    private var deleteProgressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leaving without a pick reports RESULT_CANCELED to the caller.
        setResult(Activity.RESULT_CANCELED)
        setContentView(binding.root)
        // A missing type falls back to "1", and a missing category to an empty string.
        val tipeKontak = intent.getStringExtra(EXTRA_TIPE_KONTAK) ?: "1"
        viewModel.tipeKontak = tipeKontak
        val kategoriKontak = intent.getStringExtra(EXTRA_KATEGORI_KONTAK) ?: ""
        viewModel.kategoriKontak = kategoriKontak
        // Starts before the observers are attached. LiveData hands an observer the latest value
        // once it becomes active, so this result still reaches the list.
        viewModel.loadKontakList()
        val kategoriName = intent.getStringExtra(EXTRA_KATEGORI_NAME) ?: ""
        binding.tvSubtitle.text = kategoriName

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // The clear icon hides only for non-null empty text; a null Editable leaves it
                // visible.
                binding.imageClose.visibility =
                    if (p0 != null && p0.length == 0) View.GONE else View.VISIBLE
                // Debounce the search so the list reloads one second after typing stops
                handler.removeCallbacks(runnuble)
                // For example, keystrokes 300 ms apart cancel each pending run, so only one load
                // fires 1000 ms after the last key.
                handler.postDelayed(runnuble, 1000)
            }

        })
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadKontakList()
        }
        adapter.tipeKontak = tipeKontak
        binding.recyclerView.adapter = adapter
        binding.imageClose.setOnClickListener { binding.editText.setText("") }

        viewModel.kontakListStateLd.observe(this) {
            // The spinner is shown only while loading; null or any other state turns it off.
            binding.swipeRefreshLayout.isRefreshing = it?.state == UiState2.STATE_LOADING
            if (it != null && it.state == UiState2.STATE_LOAD_DONE) {
                if (!it.success) {
                    binding.tvError.show()
                    binding.tvError.text = it.message
                } else {
                    binding.tvError.gone()
                }
                // The list is replaced even on failure, with the returned data or an empty list.
                listKontak.clear()
                listKontak.addAll(it.data ?: listOf())
                adapter.notifyDataSetChanged()
            }
        }
        viewModel.deleteKontakState.observe(this) {
            if (it != null && it.state == UiState.STATE_LOADING) {
                if (deleteProgressDialog == null) {
                    deleteProgressDialog = Util.showProgressDialog(this, false)
                } else if (!deleteProgressDialog!!.isShowing) {
                    deleteProgressDialog?.show()
                }
            } else {
                // Any non-loading state, including null, closes a showing dialog.
                if (deleteProgressDialog != null && deleteProgressDialog!!.isShowing) {
                    deleteProgressDialog?.dismiss()
                }
                if (it != null && it.state == UiState.STATE_LOAD_DONE) {
                    toast(this, it.message)
                    // After a finished delete, the message is shown and the list reloads so the
                    // removed contact disappears.
                    viewModel.loadKontakList()
                }
            }
        }
        binding.imageRefresh.setOnClickListener {
            viewModel.loadKontakList()
        }
        binding.imageViewBack.setOnClickListener { onBackPressed() }
        binding.imageTambah.setOnClickListener {
            val intent = Intent(this, TambahKontakActivity::class.java)
            // Reads the type from the launching intent again, with the same "1" default, rather
            // than from the view model.
            intent.putExtra(EXTRA_TIPE_KONTAK, getIntent().getStringExtra(EXTRA_TIPE_KONTAK) ?: "1")
            intent.putExtra(EXTRA_KATEGORI_KONTAK, viewModel.kategoriKontak)
            tambahKontakIntentLauncher.launch(intent)
        }
        tambahKontakIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                if (result.data != null) {
                    if (result.data!!.hasExtra(EXTRA_KONTAK)) {
                        // In pick mode a contact just saved by TambahKontakActivity is passed
                        // straight back as the pick result. Every other OK result only reloads the
                        // list.
                        if (intent.hasExtra(ACTION_PICK)) {
                            val resultIntent = Intent()
                            resultIntent.putExtra(EXTRA_KONTAK, result.data?.getStringExtra(EXTRA_KONTAK))
                            setResult(RESULT_OK, resultIntent)
                            finish()
                        } else viewModel.loadKontakList()
                    } else viewModel.loadKontakList()
                } else viewModel.loadKontakList()
            }
        }
    }

    /**
     * Initialised when the activity is constructed, before onCreate, so the text watcher can
     * reference it.
     */
    val runnuble = Runnable {
        viewModel.search = binding.editText.text.toString()
        viewModel.loadKontakList()
    }

    /**
     * Outside pick mode a tap does nothing.
     */
    override fun onKontakKlik(kontak: Kontak) {
        if (intent.hasExtra(ACTION_PICK)) {
            val resultIntent = Intent()
            // The contact travels as its toString form, the same form sent to the edit screen.
            resultIntent.putExtra(EXTRA_KONTAK, kontak.toString())
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun onKontakDeleteKlik(kontak: Kontak) {
        alert {
            setCancelable(true)
            setTitle(R.string.konfirmasi)
            setMessage("Hapus kontak " + kontak.namakontak + "?")
            setNegativeButton("Batal", null)
            // Deletion by idkontak runs only after confirmation; its progress and result arrive
            // through deleteKontakState.
            setPositiveButton("Ya, Hapus", DialogInterface.OnClickListener { _, _ ->
                viewModel.hapusKontak(kontak.idkontak)
            })
        }
    }

    override fun onKontakEditKlik(kontak: Kontak) {
        // Unlike adding, editing passes only the contact string, with no type or category extras.
        val intent = Intent(this, TambahKontakActivity::class.java)
        intent.putExtra(EXTRA_KONTAK, kontak.toString())
        tambahKontakIntentLauncher.launch(intent)
    }
}
