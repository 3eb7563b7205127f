/*
 * Keeps the product's photos in FotoFragmentViewModel and copies them into listFoto, which the
 * adapter reads directly. Each change to listFotoLiveData rebuilds listFoto and appends a blank
 * Foto as the add slot. A tap records the slot in viewModel.prosesPos and then offers camera or
 * gallery. The chosen file path is stored in viewModel.fotoPath and handed to prosesFotoPath when
 * the picker returns. Deletions arrive through deletionStateLiveData and are applied by editing
 * the LiveData list. The same source number is used as both the permission and the activity
 * request code, so both callbacks know which source to resume.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.foto

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.OpenFotoDialogFragment
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.produk.daftarproduk.Foto
import id.dalvavik.android.main.home.produk.tambahproduk.BaseTambahProdukFragment
import java.io.File
import kotlinx.coroutines.launch

/**
 * Photo step of adding a product. The list shows the product's photos and ends with an empty slot
 * that adds a new one; new and replaced photos are uploaded once the product has been saved.
 * Permission request codes: 1 camera, 2 storage (TambahProdukActivity forwards both here).
 */
class FotoFragment : BaseTambahProdukFragment(), FotoProdukListAdapter.OnFotoClickListener {

    override var layout = R.layout.fragment_tambah_produk_foto

    private val viewModel: FotoFragmentViewModel by viewModels()
    private val listFoto = mutableListOf<Foto>()
    /**
     * The adapter holds this same list instance, so each change to it has to be followed by
     * notifyDataSetChanged.
     */
    private val fotoAdapter = FotoProdukListAdapter(listFoto, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fotoAdapter.density = resources.displayMetrics.density
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = fotoAdapter
        viewModel.listFotoLiveData.observe(viewLifecycleOwner) { list ->
            listFoto.clear()
            list?.let { listFoto.addAll(it) }
            // The extra empty Foto is the add slot, so the real photos sit at indices 0 to size -
            // 2.
            listFoto.add(Foto())
            fotoAdapter.notifyDataSetChanged()
        }
        viewModel.deletionStateLiveData.observe(viewLifecycleOwner) { state ->
            if (state == null || state.state != UiState.STATE_LOAD_DONE) return@observe
            val list = viewModel.listFotoLiveData.value
            if (state.success && list != null) {
                // obj holds the index of the deleted photo. Reassigning value runs the list
                // observer again, and it rebuilds listFoto with the add slot.
                list.removeAt(state.obj as Int)
                viewModel.listFotoLiveData.value = list
            } else {
                toast(state.message)
            }
        }
    }

    override fun loadFromActivity() {
        // The list is read from the product once, so photos added here survive switching tabs.
        if (viewModel.listFotoLiveData.value == null) {
            viewModel.loadFromProduk(activityViewModel.produkLiveData.value)
        }
    }

    override fun saveToActivity() {}

    override fun validateForm(): Boolean = true

    override fun onClick(p0: View) {}

    override fun onFotoClick(pos: Int) {
        val foto = listFoto[pos]
        viewModel.prosesPos = pos
        when {
            // The add slot is the last entry. For example, with two photos listFoto has size 3, so
            // pos 2 is the add slot, and this test comes first.
            pos == listFoto.size - 1 -> pilihSumberFoto()
            // An upload that finished but failed is retried on tap instead of opening the menu.
            foto.state.state == UiState.STATE_LOAD_DONE && !foto.state.success -> lifecycleScope.launch { viewModel.reupload(foto, pos) }
            foto.FOTOPRODUK.isNotEmpty() -> AlertDialog.Builder(requireContext())
                .setItems(arrayOf("Lihat foto", "Ganti foto", "Hapus foto")) { _, which ->
                    when (which) {
                        0 -> OpenFotoDialogFragment.createDialog(foto.FOTOPRODUK).show(parentFragmentManager, "foto")
                        1 -> pilihSumberFoto()
                        // prosesPos was set above, before any dialog, so it still names this slot
                        // when an option is chosen.
                        2 -> viewModel.hapusProduk()
                    }
                }
                .show()
            else -> pilihSumberFoto()
        }
    }

    override fun onItemCameraIconClick(pos: Int) {
        viewModel.prosesPos = pos
        pilihSumberFoto()
    }

    private fun pilihSumberFoto() {
        AlertDialog.Builder(requireContext())
            .setItems(arrayOf("Kamera", "Galeri")) { _, which -> bukaSumberFoto(which + 1) }
            .show()
    }

    /** 1 opens the camera, 2 the gallery, once its permission is granted. */
    private fun bukaSumberFoto(sumber: Int) {
        val permission = if (sumber == 1) Manifest.permission.CAMERA else Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            // ActivityCompat sends the result to the activity, which forwards it here. The request
            // code is the source number.
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(permission), sumber)
            return
        }
        if (sumber == 1) {
            val file = File(requireContext().cacheDir, "foto_produk_${System.currentTimeMillis()}.jpg")
            // The path is kept in the view model because a capture started with EXTRA_OUTPUT
            // returns no image data in its result.
            viewModel.fotoPath = file.absolutePath
            // getUriForFile throws unless this authority matches the app's declared FileProvider.
            val uri = FileProvider.getUriForFile(requireContext(), "id.dalvavik.android.fileprovider", file)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(intent, 1)
        } else {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 2)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // requestCode is the source number that was passed to requestPermissions, so a grant
            // reopens the same source. A denial does nothing.
            bukaSumberFoto(requestCode)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 2) {
            // The picked image is copied to a file, which prosesFotoPath reads.
            val uri = data?.data ?: return
            val file = File(requireContext().cacheDir, "foto_produk_${System.currentTimeMillis()}.jpg")
            requireContext().contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            viewModel.fotoPath = file.absolutePath
        }
        // For the camera, fotoPath was set before launch; for the gallery, it was set just above.
        viewModel.prosesFotoPath()
    }

    /**
     * Called once the product is saved: new and replaced photos are uploaded under the product id,
     * then the save message, or the upload failure, is shown.
     */
    suspend fun uploadFotoIfRequired(idProduk: String, message: String) {
        viewModel.idProduk = idProduk
        val result = viewModel.uploadFoto()
        // This check comes after the upload has suspended, so if the fragment was detached in the
        // meantime, no dialog is shown.
        val context = context ?: return
        AlertDialog.Builder(context)
            .setMessage(if (result.success) message else result.message)
            .setPositiveButton("OK", null)
            .show()
    }
}
