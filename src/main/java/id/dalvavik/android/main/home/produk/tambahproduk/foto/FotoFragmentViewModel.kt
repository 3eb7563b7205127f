/*
 * Holds the product's photo list for the add-product photo screen and turns camera files into
 * square JPEG images ready for upload. The caller sets fotoPath and prosesPos and then calls
 * prosesFotoPath. That call replaces or appends a Foto, then decodes, rotates and pads the file
 * into a white square bitmap kept in the item's state. uploadFoto later walks the list and sends
 * each item marked as new or needing an update through doUploadFoto. reupload retries a single
 * item, and hapusProduk asks the server to delete the photo at prosesPos. All of these share
 * listFotoLiveData: they change the same Foto objects in place and post a list again so observers
 * redraw.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.foto

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.net.Uri
import android.util.Base64

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.Produk
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.produk.daftarproduk.Foto

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID

import kotlin.math.max

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Upper and lower bounds, in pixels, for the side of the square image that prosesFotoPath builds;
 * the larger source dimension is clamped into this range.
 */
private const val BITMAP_SIZE_MAX = 2000
private const val BITMAP_SIZE_MIN = 600

class FotoFragmentViewModel : ViewModel() {
    /**
     * Current photos in display order. Methods copy it into a new list before posting, but the
     * Foto elements themselves are shared and changed in place.
     */
    val listFotoLiveData = MutableLiveData<MutableList<Foto>>()
    /**
     * Product id sent with every upload and delete request; it is set by loadFromProduk.
     */
    var idProduk = ""
    /**
     * Progress and result of hapusProduk; on success its obj carries the position that was
     * deleted.
     */
    var deletionStateLiveData = MutableLiveData<UiState>()
    /**
     * Path of the image file to process next; it must name an existing file for prosesFotoPath to
     * do anything.
     */
    var fotoPath = ""
    /**
     * List slot used by prosesFotoPath and hapusProduk. -1 means no slot, and a value at or past
     * the list size makes prosesFotoPath append a new photo.
     */
    var prosesPos = -1

    /**
     * Fills the list from an existing product's photos on a background thread; a null product
     * leaves both the list and idProduk unchanged.
     */
    fun loadFromProduk(produk: Produk?){
        viewModelScope.launch(Dispatchers.Default){
            if(produk==null)return@launch
            idProduk = produk.idproduk
            val list = mutableListOf<Foto>()
            if(produk.daftarfoto.isNotEmpty()){
                list.addAll(produk.daftarfoto)
            }
            listFotoLiveData.postValue(list)
        }
    }

    fun prosesFotoPath(){
        log(this, "Proses foto path pos:$prosesPos currentList size:${listFotoLiveData.value?.size} path:$fotoPath" )
        // Both inputs must be set before the call, otherwise nothing happens.
        if(fotoPath.isEmpty() || prosesPos==-1) {
            log(this, "Proses foto path cancelled")
            return
        }
        viewModelScope.launch(Dispatchers.Default) {

            if(!File(fotoPath).exists()) {
                return@launch
            }

            val list = mutableListOf<Foto>()
            listFotoLiveData.value?.let { list.addAll(it) }

            // Replacing an existing slot marks it for update and clears its server URL, so the
            // adapter shows the local bitmap instead of loading the old remote image.
            val foto = if(prosesPos < list.size){
                val f = list[prosesPos]
                f.status=Foto.STATUS_UPDATE_REQUIRED
                f.FOTOPRODUK = ""
                f
            }else{
                Foto()
            }
            foto.state.state = UiState.STATE_LOAD_DONE
            // A new slot gets a random id, the new-upload status and an NO equal to its index; for
            // example, a photo added to a two-item list gets NO 2.
            if(prosesPos >= list.size){
                foto.id = UUID.randomUUID().toString()
                foto.status=Foto.STATUS_NEW_UPLOAD_REQUIRED
                foto.NO = list.size
                list.add(foto)
            }
            list.forEachIndexed { index, p ->
                log(this, "foto:$index, status:${p.status}")
            }
            // Posted once before decoding so the new or updated slot appears at once.
            listFotoLiveData.postValue(list)

            // The first decode pass reads only the image dimensions, without allocating pixels.
            val ibmp = BitmapFactory.Options()
            ibmp.inJustDecodeBounds = true
            BitmapFactory.decodeFile(fotoPath, ibmp)
            var desiredScaleingSize = max(ibmp.outWidth, ibmp.outHeight)
            if(desiredScaleingSize<BITMAP_SIZE_MIN) desiredScaleingSize = BITMAP_SIZE_MIN
            if(desiredScaleingSize>BITMAP_SIZE_MAX) desiredScaleingSize = BITMAP_SIZE_MAX
            // Integer division picks the subsample factor. A 4000x3000 file clamps to 2000, giving
            // scale 2 and a decode at 2000x1500. A 400x300 file raises the target to 600 and gives
            // scale 0, which BitmapFactory treats as 1.
            val scale = max(ibmp.outHeight, ibmp.outWidth) / desiredScaleingSize
            ibmp.inJustDecodeBounds = false
            ibmp.inSampleSize = scale
            var bm0 = BitmapFactory.decodeFile(fotoPath, ibmp)
            // Rotation follows the EXIF tag so portrait shots stand upright; at 90 or 270 degrees
            // the width and height swap.
            val rotate = getRotate(fotoPath)
            if(rotate!=0) {
                bm0 = rotateBitmap(bm0, rotate.toFloat())
            }

            debug("bm size w:" + bm0.width + " h:" + bm0.height + " scale:" + scale)

            // Rescales so the longer side equals the target exactly; for example, 400x300 with a
            // target of 600 gives factor 1.5 and a 600x450 bitmap.
            val factor = desiredScaleingSize.toFloat() / max(bm0.width, bm0.height)
            val bm1 = Bitmap.createScaledBitmap(bm0, (bm0.width * factor).toInt(), (bm0.height * factor).toInt(), false)
            debug("bm1 size w:" + bm1.width + " h:" + bm1.height + " factor:" + factor)
            foto.state.obj = bm1
            // Posting the scaled preview lets the list show the photo before the square version is
            // ready.
            listFotoLiveData.postValue(list)

            // The final image is a white square whose side is the target size, with the photo
            // centred; for example, a 600x450 bitmap is drawn at y offset 75 on a 600x600 square.
            // This square is the bitmap that later gets uploaded.
            val bmfinal = Bitmap.createBitmap(desiredScaleingSize, desiredScaleingSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmfinal)
            canvas.drawColor(Color.parseColor("#ffffff"))
            canvas.drawBitmap(
                bm1,
                (if (bm1.width < bmfinal.width) (bmfinal.width - bm1.width) / 2 else 0).toFloat(),
                (if (bm1.height < bmfinal.height) (bmfinal.height - bm1.height) / 2 else 0).toFloat(),
                Paint()
            )
            debug("bm2 w:" + bmfinal.width + " h:" + bmfinal.height)
            foto.state.obj = bmfinal
            listFotoLiveData.postValue(list)
            list.forEachIndexed { index, p ->
                log(this, "foto:$index, status:${p.status}")
            }
        }
    }

    /**
     * Retries one photo by uploading its bitmap as a new photo and writing the result back to the
     * list item with the same id; pos only selects which item shows the spinner.
     */
    suspend fun reupload(foto: Foto, pos: Int) = withContext(Dispatchers.Default){
        log(this, "reupload pos:$pos")
        // There is nothing to upload until prosesFotoPath has produced a bitmap.
        if(foto.state.obj==null) {
            log(this, "reupload obj null. canceling...")
            return@withContext
        }
        listFotoLiveData.value?.let {
            it[pos].state.state = UiState.STATE_LOADING
            listFotoLiveData.postValue(it)
        }

        // The byte count only presizes the buffer; the bitmap is JPEG-encoded at quality 100 and
        // then Base64-encoded without padding.
        val size = (foto.state.obj as Bitmap).byteCount
        val outputStream = ByteArrayOutputStream(size)
        (foto.state.obj as Bitmap).compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        val encoded = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_PADDING)

        val body = Util.createJsonPostBody("ADD_FOTOPRODUK")
        body.put("namafile", System.currentTimeMillis().toString() + ".jpg")
        body.put("idproduk", idProduk)
        body.put("waktu", Util.getCurrentDateString())
        body.put("foto", "data:image/png;base64,${encoded}")
        // executeForObject blocks until the reply arrives, which is why this runs on
        // Dispatchers.Default rather than on the main thread.
        val resp = AndroidNetworking.post("https://api.produkapp.example/api_app_produk.php")
            .addJSONObjectBody(body)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .executeForObject(AddFotoResposne::class.java)
        // The item is matched by id rather than by pos, so the result lands on the right item even
        // if positions shifted; the URL is stored on the foto that was passed in.
        listFotoLiveData.value?.let {
            for (f in it) {
                if(f.id==foto.id){
                    f.state.state = UiState.STATE_LOAD_DONE
                    if(resp.isSuccess) {
                        val r = resp.result as AddFotoResposne
                        f.state.success = r.success
                        f.state.message = r.message
                        if(r.success) {
                            foto.FOTOPRODUK = r.url
                        }
                    }else{
                        f.state.success = false
                        // A fixed fallback text is used when the network error carries no message.
                        f.state.message =  resp.error.message ?: "Masalah jaringan"
                    }
                    break
                }
            }
            listFotoLiveData.postValue(it)
        }
        return@withContext
    }

    private fun debug(s: String){
    }

    /**
     * - Cek berapa jumlah yg perlu na upload
     * - Upload
     *
     * return UiState, success false bila ada yg gagal
     */
    suspend fun uploadFoto(): UiState {
        // Uploads run one after another in list order. A null list, or a list with no pending
        // items, returns success. When several uploads fail, the message kept is the one from the
        // last failure.
        log(this, "upload foto. list size:${listFotoLiveData.value?.size}")
        val uiState = UiState(UiState.STATE_LOAD_DONE, success = true)
        listFotoLiveData.value?.let {
            log(this, "upload foto. list size:${listFotoLiveData.value?.size}")

            it.forEachIndexed { index, foto ->
                log(this, "upload foto. index:$index status:${foto.status}")
                if( foto.status==Foto.STATUS_UPDATE_REQUIRED || foto.status==Foto.STATUS_NEW_UPLOAD_REQUIRED) {
                    val state = doUploadFoto(index)
                    if(!state.success){
                        uiState.success = false
                        uiState.message = state.message
                    }
                }
            }
        }
        return uiState
    }

    /**
     * Uploads the item at listPos, choosing the update or add action from its status and sending
     * its NO to identify the slot. The value returned is the item's own state object, so the
     * caller reads success and message from it.
     */
    private suspend fun doUploadFoto(listPos: Int): UiState = withContext(Dispatchers.Default){
        log(this, "doUploadFoto pos:$listPos")
        val list = mutableListOf<Foto>()
        listFotoLiveData.value?.let { list.addAll(it) }
        val foto = list[listPos]
        // Without a bitmap, the item's existing state is returned unchanged; uploadFoto counts it
        // as a failure only if its success flag is already false.
        if(foto.state.obj==null){
            log(this, "Foto obj is null. Cancelling...")
            return@withContext foto.state
        }
        // Clearing the URL makes the adapter draw the local bitmap while the upload runs.
        foto.FOTOPRODUK = ""
        listFotoLiveData.postValue(list)

        val size = (foto.state.obj as Bitmap).byteCount
        val outputStream = ByteArrayOutputStream(size)
        (foto.state.obj as Bitmap).compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        val encoded = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_PADDING)

        val body = Util.createJsonPostBody(if(foto.status==Foto.STATUS_UPDATE_REQUIRED) "UPDATE_FOTOPRODUK" else "ADD_FOTOPRODUK")
        body.put("namafile", System.currentTimeMillis().toString() + ".jpg")
        body.put("waktu", Util.getCurrentDateString())
        body.put("no", foto.NO)
        body.put("idproduk", idProduk)
        body.put("foto", "data:image/png;base64,${encoded}")
        val response = AndroidNetworking.post("https://api.produkapp.example/api_app_produk.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build().executeForObject(AddFotoResposne::class.java)

        // The item leaves the loading state whatever the outcome; only a successful reply stores
        // the new URL.
        foto.state.state = UiState.STATE_LOAD_DONE
        if(response.isSuccess){
            val r = response.result as AddFotoResposne
            when (foto.status) {
                Foto.STATUS_NO_ACTION_REQUIRED -> {}
                Foto.STATUS_NEW_UPLOAD_REQUIRED -> {}
                Foto.STATUS_REUPLOAD_REQUIRED -> {}
                Foto.STATUS_UPDATE_REQUIRED -> {}
            }
            foto.state.success = r.success
            foto.state.message = r.message
            if(r.success) {
                foto.FOTOPRODUK = r.url
            }
        }else{
            when (foto.status) {
                Foto.STATUS_NO_ACTION_REQUIRED -> {}
                Foto.STATUS_NEW_UPLOAD_REQUIRED -> {}
                Foto.STATUS_REUPLOAD_REQUIRED -> {}
                Foto.STATUS_UPDATE_REQUIRED -> {}
            }
            foto.state.success = false
            foto.state.message = response.error.message ?: "Terjadi kesalahan 435"
        }
        listFotoLiveData.postValue(list)
        return@withContext foto.state
    }

    /**
     * Deletes the server file behind the photo at prosesPos. It must run on the main thread
     * because it sets LiveData values directly, and prosesPos must lie inside the list.
     */
    fun hapusProduk(){
        val list = listFotoLiveData.value
        if(list!=null){
            list[prosesPos].state.state = UiState.STATE_LOADING
            listFotoLiveData.value = list
            // The server file name is the last segment of the URL path; for example, a path ending
            // in /foto/abc.jpg gives abc.jpg.
            val uri = Uri.parse(list[prosesPos].FOTOPRODUK)
            val fileName = uri.lastPathSegment
            debug("hapus produk prosesPos:p$prosesPos fileName:$fileName")
            deletionStateLiveData.value = UiState(UiState.STATE_LOADING, "Deleting...")
            val body = Util.createJsonPostBody("DELETE_FOTOPRODUK")
            body.put("idproduk", idProduk)
            body.put("namafile", fileName)
            body.put("waktu", Util.getCurrentDateString())
            AndroidNetworking
                .post("https://api.produkapp.example/api_app_produk.php")
                .addJSONObjectBody(body)
                .build()
                .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse>{
                    // On failure the item goes back to idle so it can be tried again, and the
                    // error detail becomes the message.
                    override fun onError(anError: ANError?) {
                        deletionStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString(), false)
                        list[prosesPos].state.state = UiState.STATE_IDLE
                        listFotoLiveData.value = list
                    }

                    // obj carries prosesPos so an observer can tell which item the reply concerns;
                    // this callback does not change the item's state.
                    override fun onResponse(response: BaseApiResponse) {
                        deletionStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, response.message, response.success).apply {
                            obj = prosesPos
                        }
                    }

                })
        }
    }

    /**
     * Returns a new bitmap rotated clockwise by the given degrees, with filtering on to smooth the
     * resampled edges.
     */
    fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Maps the EXIF orientation tag to degrees. A missing tag reads as normal, and the mirrored
     * orientations also give 0.
     */
    private fun getRotate(absolutePath: String): Int {
        val exif = ExifInterface(absolutePath);
        val orientation = exif.getAttributeInt(

            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        );

        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    /**
     * Upload reply, which holds the base success and message fields plus the url of the stored
     * photo.
     */
    inner class AddFotoResposne : BaseApiResponse(){
        @SerializedName("url")
        var url: String = ""
    }
}
