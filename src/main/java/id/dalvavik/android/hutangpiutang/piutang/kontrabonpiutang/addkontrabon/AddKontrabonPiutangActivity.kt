/*
 * Lets the user pick receivable entries, grouped by date, for a kontrabon and then confirm saving
 * it. The activity owns the group list given to AdapterLaporanPiutang and refills it from the view
 * model's load state. Search text, pull-to-refresh and entry taps go to the view model. Its
 * running total sets the button label and enabled state, and a successful save returns RESULT_OK
 * and closes the screen.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.addkontrabon

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.databinding.ActivityAddKontrabonPiutangBinding
import kotlinx.coroutines.launch

class AddKontrabonPiutangActivity : BaseLogedinActivity(),
  AdapterLaporanPiutang.Callback {

  val viewModel: AddKontrabonPiutangVM by viewModels()
  private val listKontrabonPiutangGroup: MutableList<LaporanPiutangGroup> = mutableListOf()
  private val adapter by lazy {
    AdapterLaporanPiutang(
      listKontrabonPiutangGroup,
      this
    )
  }
  val binding by lazy { ActivityAddKontrabonPiutangBinding.inflate(layoutInflater) }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    setupClickListener()
    binding.apply {
      // The button stays disabled until the total observer reports a non-zero total.
      button.isEnabled = false

      recyclerView.adapter = adapter

      // This runs after setupClickListener, so this listener replaces the one registered there.
      swipeRefreshLayout.setOnRefreshListener {
        viewModel.refresh()
      }

      tvButton.text = "Kontrabon - 0"

      editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
          viewModel.searchData(s.toString())
          // The close icon shows only while the field has text; tapping it clears the field, which
          // starts another search with an empty query.
          imageClose.visibility = if (s?.length ?: 0 > 0) View.VISIBLE else View.GONE
        }
      })
    }


    obserseViewModel()
  }

  private fun setupClickListener() = binding.apply {
    imageViewBack.setOnClickListener {
      onBackPressed()
    }
    swipeRefreshLayout.setOnRefreshListener {
      log("test aja")
    }

    imageClose.setOnClickListener {
      editText.setText("")
    }
    button.setOnClickListener {
      // The save state is cleared before the confirmation dialog opens, so the observer reacts
      // only to a new save outcome.
      viewModel.simpanKontrabonState.value = null
      AddKontrabonPiutangKonfirmationDialog().show(supportFragmentManager, "t")
    }
  }

  private fun obserseViewModel() {
    viewModel.loadDataState.observe(this) { uiState ->
      binding.swipeRefreshLayout.isRefreshing = uiState.state == UiState2.STATE_LOADING

      if (binding.swipeRefreshLayout.isRefreshing && binding.tvError.visibility != View.GONE) binding.tvError.gone()
      // The whole list is replaced on every state, including loading, and null data empties it.
      listKontrabonPiutangGroup.clear()

      listKontrabonPiutangGroup.addAll(uiState.data ?: emptyList())
      adapter.notifyDataSetChanged()
      // Error text appears only on failure with a non-empty message; for example, success=false
      // with a blank message keeps it hidden.
      if (!uiState.success && uiState.message.isNotEmpty()) {
        binding.tvError.text = uiState.message
        binding.tvError.show()
      }
    }

    viewModel.totalLiveData.observe(this) {
      val total = it ?: 0.0
      binding.run {
        button.isEnabled = total != 0.0
        tvButton.text = "Kontrabon ${total.toRupiahString()}"
      }
    }

    viewModel.simpanKontrabonState.observe(this) {
      if (it?.state == UiState.STATE_LOAD_DONE && it.success) {
        setResult(RESULT_OK)
        finish()
      }
    }
  }

  override fun onLaporanItemClick(laporan: LaporanPiutang) {
    lifecycleScope.launch {

      viewModel.toggleSelection(laporan)
      // This check runs after toggleSelection in the coroutine and reads the entry's selectable
      // flag, so unselectable entries bring a warning that customer and outlet must match.
      if (!laporan.selectable)
        toast("Pelanggan dan outlet harus sama")

    }
  }
}
