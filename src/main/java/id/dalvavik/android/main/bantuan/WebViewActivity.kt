/*
 * Shows a web page, given by URL, inside an in-app WebView with a title bar and a back button.
 * `start` puts the url and title into the intent. `onCreate` reads them, keeps the url in the view
 * model, enables JavaScript and loads the page, or shows an error toast when the url is empty. The
 * inner WClient shows the progress bar when a page starts and hides it when it finishes. File
 * downloads started by the page go to the system DownloadManager, and back presses walk the
 * WebView history before leaving.
 */
package id.dalvavik.android.main.bantuan

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Environment
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast

class WebViewActivity : BaseLogedinActivity() {
    companion object {
        /**
         * The extra keys "url" and "title" must match the ones read in onCreate; title falls back
         * to "Tutorial" when the caller passes none.
         */
        fun start(context: Context,url: String,title:String="Tutorial") {
            Intent(context, WebViewActivity::class.java).apply {
                putExtra("url", url)
                putExtra("title",title)
            }.also {
                context.startActivity(it)
            }
        }
    }

    private val viewModel: WebViewActivityVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        // A missing extra becomes an empty string, which makes the check below show a toast
        // instead of loading.
        viewModel.url = intent.getStringExtra("url")?:""
        findViewById<TextView>(R.id.textTitle).text = intent.getStringExtra("title")?:""
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView).settings.javaScriptCanOpenWindowsAutomatically = true
        findViewById<WebView>(R.id.webView).webViewClient = WClient()
        log(this,"Url:" + viewModel.url)
        if(viewModel.url.length > 0) {
            findViewById<WebView>(R.id.webView).loadUrl(viewModel.url)
        }
        else  toast(this,getString(R.string.terjadi_kesalahan))

        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener {
            onBackPressed()
        }

        findViewById<WebView>(R.id.webView).setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            log(this,"download listener called: userAgent:$userAgent, contentDisponsition:$contentDisposition, mimeType:$mimeType, contentLength:$contentLength, url:$url")
            // A millisecond timestamp is the fallback name, used when the header carries no usable
            // filename.
            var fileName = System.currentTimeMillis().toString()
            // take the file name from the Content-Disposition header, without surrounding quotes
            if(contentDisposition.contains("filename=")) {
                // Example: `attachment; filename="docs/b.pdf"` splits into `attachment; ` and
                // `"docs/b.pdf"`, and after the quotes and folders are stripped this gives
                // `b.pdf`.
                val array = contentDisposition.split("filename=")
                if (array.size > 1){
                    fileName = array[1]
                    log(this,"fileName: $fileName")
                    if(fileName.startsWith("\"")) fileName = fileName.substring(1)
                    if(fileName.endsWith("\"")) fileName = fileName.substring(0,fileName.length - 1)
                    // keep only the last path segment so the file stays in the downloads folder
                    fileName = fileName.substringAfterLast('/').substringAfterLast('\\')
                    // Names left empty, ".", or ".." by the stripping would not name a file, so
                    // they fall back to the timestamp.
                    if(fileName.isBlank() || fileName == "." || fileName == "..") fileName = System.currentTimeMillis().toString()
                    log(this,"fileName:$fileName")
                }

            }
            val request = DownloadManager.Request(Uri.parse(url))
            request.setAllowedOverMetered(true)
            request.setDescription("APS mengunduh $fileName")
            // The file goes into the shared public Downloads directory, which is why the name is
            // reduced to one path segment first.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            request.setMimeType(mimeType)
            request.setTitle("APS $fileName")
            // The system notification appears only once the download has finished, not while it is
            // in progress.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION)
            val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.enqueue(request)

        }

    }

    /**
     * Back first steps through the pages visited inside the WebView and closes the activity only
     * when there is no history left.
     */
    override fun onBackPressed() {
        if(findViewById<WebView>(R.id.webView).canGoBack()) findViewById<WebView>(R.id.webView).goBack()
        else super.onBackPressed()

    }
    inner class WClient: WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // This pairs with the show() in onPageStarted, so the progress bar is visible only
            // while a page is loading.
            findViewById<ProgressBar>(R.id.progressBar).gone()
            log(this,"onPageFinished url:$url ")
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // on a development backend, member pages are redirected to the development host
            if("https://app.example".contains("//development") && url != null && url.contains("//member")) {
                val finalUrl = url.replace("//member","//development")
                super.onPageStarted(view, finalUrl, favicon)
                log(this,"onPageStarted url: $finalUrl")
            }else {
                super.onPageStarted(view, url, favicon)
                log(this,"onPageStarted url: $url")

            }
            findViewById<ProgressBar>(R.id.progressBar).show()
        }

        /**
         * The error is only logged; the WebView keeps whatever the default client handling shows.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            log(this,"onReceivedError: ${error?.toString()}")
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            log(this,"OnReceivedSllError: ${error?.url}")
            super.onReceivedSslError(view, handler, error)
        }
    }
}
