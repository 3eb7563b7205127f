/*
 * Lazily builds one OkHttpClient with fixed timeouts and an address-rewriting interceptor;
 * createClent returns that same instance each time.
 */
package id.dalvavik.android.common

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Builds the OkHttpClient that every request goes through. One client is shared, so connections and
 * threads are pooled across requests.
 */
object Tls12SocketFactory {
    /**
     * The one setting: a system property holding a base address (e.g. "http://127.0.0.1:8080").
     * When it is set, each request goes there with its own path, query and body instead of to the
     * host the code names. It is unset in the product.
     */
    const val SERVER_PROPERTY = "aps.server"

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val server = System.getProperty(SERVER_PROPERTY)
                val request = chain.request()
                // The property is read per request, so changing it needs no new client.
                if (server.isNullOrEmpty()) chain.proceed(request)
                else {
                    // toHttpUrl throws IllegalArgumentException if the property is not a valid
                    // http or https URL.
                    val base = server.toHttpUrl()
                    // Only scheme, host and port come from the base; path, query and body stay,
                    // and any base path is ignored.
                    val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
                    chain.proceed(request.newBuilder().url(url).build())
                }
            }
            .build()
    }

    @JvmStatic fun createClent(): OkHttpClient = client
}
