/*
 * Holds the home screen's data: menu lists ordered by stored click counts, and four remote feeds
 * (add-on slides, Instagram posts, blog articles, YouTube videos), each exposed as a LiveData list
 * with a Boolean loading flag. On construction each feed is first filled from its cached copy,
 * then loadFromServer calls the loader of every feed whose flag is not true. Received text goes
 * through the matching parse method, which posts the resulting list, and is written back to the
 * cache under the same key the constructor reads. The menu builders and inCreamentClickCount share
 * the click-count table through MenuUtamaClickCountDao.
 */
package id.dalvavik.android.main.home

import android.app.Application
import android.content.res.Resources

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.gson.Gson

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.log
import id.dalvavik.android.login.LoginResponse
import id.dalvavik.android.main.home.slide.addon.AddOn
import id.dalvavik.android.main.home.slide.addon.AddonListApiResponse
import id.dalvavik.android.main.home.slide.blog.Article
import id.dalvavik.android.main.home.slide.blog.XMLParser
import id.dalvavik.android.main.home.slide.youtube.Item
import id.dalvavik.android.main.home.slide.youtube.YoutubeApiResponse

import kotlin.concurrent.thread

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The Application serves as the context for cache access and drawable loading, so no fragment
 * context is kept.
 */
class HomeFragmentViewModel(val app: Application) : AndroidViewModel(app){

    val menuListLiveData = MutableLiveData<List<MenuModel>>()
    val floatMenuListLiveData = MutableLiveData<List<MenuModel>>()
    /**
     * Like the other load...State fields, this is true only while a request is running, and
     * loadFromServer skips the feed then; null before the first load counts as not loading.
     */
    val loadAddonStateLiveData = MutableLiveData<Boolean>()
    val addonListLiveData = MutableLiveData<List<AddOn>>()
    val instagramListLiveData = MutableLiveData<List<Edge>>()
    val loadInstagramStateLiveData = MutableLiveData<Boolean>()
    val blogPostListLiveData = MutableLiveData<List<Article>>()
    val loadBlogStateLiveDate = MutableLiveData<Boolean>()
    val youtubeVideoListLiveData = MutableLiveData<List<Item>>()
    val loadYoutubeStateLiveData = MutableLiveData<Boolean>()
    /**
     * Resolved once on first access and then kept for this ViewModel's life; loadAddonFromServer
     * reads auth afresh through Util.getAuth(app) instead.
     */
    val auth: LoginResponse? by lazy { Util.getAuth() }

    internal fun debug(text: String) {
    }

    /**
     * The three cache parses run in a background coroutine, while the blog parse runs on the
     * constructing thread and starts its own parser thread; loadFromServer starts right away, so
     * cached and network lists may post in either order.
     */
    init {
        GlobalScope.launch {
            // The async results are never awaited; async only lets the three parses run side by
            // side inside the launched coroutine.
            async { parseAddonResponse( Util.getFromCache(app, "addon")) }
            async { parseInstagramResponse( Util.getFromCache(app, "instagram")) }
            async { parseYoutubeResponse( Util.getFromCache(app, "youtube")) }
        }
        parseBlogResponse( Util.getFromCache(app, "blog"))

        loadFromServer()
    }

    /**
     * Flags are set with LiveData.value, which LiveData allows only on the main thread, so this
     * must be called there; a feed that is already loading is just skipped, and no retry is
     * scheduled.
     */
    fun loadFromServer() {
        if (true == loadInstagramStateLiveData.value) {
            /**
             * data instagram sedang dimuat, coba lagi
             */
        } else {
            loadInstagramFromNetwork()
        }
        if (true == loadBlogStateLiveDate.value) {
            /**
             * data blog sedang dimuat, tunggu dan coba lagi
             */
        } else {
            loadBlogFromNetwork()
        }
        if (true == loadYoutubeStateLiveData.value) {
            /**
             * data youtube sedang dimuat, coba lagi
             */
        } else {
            loadYoutubeFromServer()
        }
        if (true == loadAddonStateLiveData.value) {
            /**
             * data slide addon sedang dimuat, coba lagi
             */
        } else {
            loadAddonFromServer()
        }


    }

    /**
     * Posts the first up to 11 entries of the sorted list plus the fixed last entry: 8 sorted
     * menus give 9 items, 20 give 12. The work runs in a coroutine because buildFullMenuList reads
     * the database.
     */
    fun buildMenuList(res: Resources, all: Boolean = false) {
        GlobalScope.launch {
            val fullList = buildFullMenuList(res)
            val truncatedList = mutableListOf<MenuModel>()
            var max = 11
            for (i in 0 until max) {
                if (i < fullList.size) {
                    truncatedList.add(fullList.get(i))
                }
            }
            // buildFullMenuList's loop stops before the last DaftarMenu entry, so that entry is
            // built here and always appended at the end, whatever its click count.
            val menuMyStock = DaftarMenu.daftar().get(DaftarMenu.daftar().size - 1)
            val menuMyStockModel = MenuModel(menuMyStock["id"] as Int)
            menuMyStockModel.title = res.getString(menuMyStock["title"] as Int)
            menuMyStockModel.icon =
                AppCompatResources.getDrawable(app, menuMyStock["drawable"] as Int)
            menuMyStockModel.clazz = menuMyStock["class"] as Class<*>
            truncatedList.add(menuMyStockModel)
            menuListLiveData.postValue(truncatedList)

        }
    }

    /**
     * Keeps at most 7 sorted entries on a tablet and 3 otherwise, then appends the same fixed last
     * entry, giving at most 8 or 4 items.
     */
    fun buildFloatMenuList(res: Resources) {
        GlobalScope.launch {
            val fullList = buildFullMenuList(res)
            val floatMenuList = mutableListOf<MenuModel>()
            val max = if (Util.isTablet()) 7 else 3
            for (i in 0 until max) {
                if (i < fullList.size) {
                    floatMenuList.add(fullList.get(i))
                }
            }
            val menuMyStock = DaftarMenu.daftar().get(DaftarMenu.daftar().size - 1)
            val menuMyStockModel = MenuModel(menuMyStock["id"] as Int)
            menuMyStockModel.title = res.getString(menuMyStock["title"] as Int)
            menuMyStockModel.icon =
                AppCompatResources.getDrawable(app, menuMyStock["drawable"] as Int)
            menuMyStockModel.clazz = menuMyStock["class"] as Class<*>
            floatMenuList.add(menuMyStockModel)

            floatMenuListLiveData.postValue(floatMenuList)
        }
    }

    /**
     * Builds a MenuModel for every DaftarMenu entry except the last, attaches its stored click
     * count (0 when no record exists) and status, and leaves out ids 40 and 41 unless auth is
     * present and hasAddon(17). Blocking database calls are made here, and in this file it is
     * called only from coroutines.
     */
    private fun buildFullMenuList(res: Resources): MutableList<MenuModel> {

        val fullList = mutableListOf<MenuModel>()
        val daftarMenu = DaftarMenu.daftar()
        val clickCountDao: MenuUtamaClickCountDao =
            AppDatabase.getInstance().menuUtamaClickCountDao()
        val clickCountList = clickCountDao.getClickCountList()
        // Tracks the smallest click count over every menu, including those left out by the id
        // check below.
        var leastClickCount = Long.MAX_VALUE
        for (i in 0 until daftarMenu.size - 1) {
            val m = daftarMenu.get(i)
            val menuModel = MenuModel(m["id"] as Int)
            menuModel.apply {
                title = res.getString(m["title"] as Int)
                icon = AppCompatResources.getDrawable(app, m["drawable"] as Int)
                clazz = m["class"] as Class<*>
            }
            var clickCount = 0
            for (clickCountRecord in clickCountList) {
                if (clickCountRecord.menuId == (m["id"] as Int)) {
                    clickCount = clickCountRecord.clickCount
                    break
                }
            }
            menuModel.clickCount = clickCount
            menuModel.status = m["status"] as Int
            if (menuModel.id != 40 && menuModel.id != 41) {
                fullList.add(menuModel)
            } else {
                val auth = this.auth
                if (auth != null && auth.hasAddon(17)) {
                    fullList.add(menuModel)
                }
            }
            if (menuModel.clickCount < leastClickCount) {
                leastClickCount = menuModel.clickCount.toLong()
            }
        }
        // Rebases the stored counts so the smallest becomes zero while their differences stay the
        // same: counts 5, 8 and 12 become 0, 3 and 7. A menu with no record counts as 0, so in
        // that case nothing is rewritten.
        if (leastClickCount > 0) {
            for (menuUtamaClickCountEntity in clickCountList) {
                menuUtamaClickCountEntity.clickCount =
                    menuUtamaClickCountEntity.clickCount - leastClickCount.toInt()
            }
            clickCountDao.insertAll(clickCountList)
        }
        // The models keep their counts from before the rebase, but every count shifts by the same
        // amount, so MenuModel's own ordering gives the same result.
        fullList.sort()

        return fullList
    }


    /**
     * Reads the menu's record, creates one with the menu id when none exists, adds one to the
     * count and writes it back with insert.
     */
    fun inCreamentClickCount(menuModel: MenuModel) {
        GlobalScope.launch {
            val clickCountDao: MenuUtamaClickCountDao =
                AppDatabase.getInstance().menuUtamaClickCountDao()
            var clickCountEntity = clickCountDao.getClickCountEntity(menuModel.id)
            if (clickCountEntity == null) {
                clickCountEntity = MenuUtamaClickCountEntity()
                clickCountEntity.menuId = menuModel.id
            }
            clickCountEntity.clickCount++
            clickCountDao.insert(clickCountEntity)
        }
    }

    /**
     * The flag is set on the calling thread before the worker starts, so a second loadFromServer
     * call made meanwhile sees it and skips this feed.
     */
    private fun loadAddonFromServer() {
        /**
         * Berikan tanda bahwa data sedang dimuat
         */
        loadAddonStateLiveData.value = true

        /**
         * Muat slide dari server, ini adalah fungsi blokir
         * sehingga harus diletakkan dalam thread baru
         */
        thread(start = true) {
            // Without auth the worker clears the flag and ends; return@thread returns the Unit
            // from postValue.
            val auth = Util.getAuth(app) ?: return@thread loadAddonStateLiveData.postValue(false)
            // executeForString blocks until the response arrives, which is why this runs on its
            // own thread; the tag lets onCleared cancel it.
            val response = AndroidNetworking.post("https://api.app-backend.example/api_app_global.php")
                .setTag(javaClass.name)
                .addJSONObjectBody(Util.createJsonPostBody(auth, "GET_SLIDER"))
                .build().executeForString()
            if (response.isSuccess) {
                val json = response.result as String
                // Only a response holding the daftarslider key is parsed and cached, so an error
                // reply never replaces a good cached copy.
                if (json.contains("daftarslider")) {
                    //Berhasil menerima data slide dari server
                    parseAddonResponse(json)
                    Util.saveToCache(app, json, "addon")
                }
            }
            loadAddonStateLiveData.postValue(false)
        }
    }

    /**
     * Accepts null for a cache miss; it runs off the main thread (from the init coroutine or the
     * loader's worker), so the list is posted with postValue.
     */
    internal fun parseAddonResponse(json: String?) {
        if (json != null) {
            if (json.contains("daftarslider")) {
                val result = Gson().fromJson(json, AddonListApiResponse::class.java)
                if (null != result) {
                    addonListLiveData.postValue(result.daftarslider)
                }
            }
        }
    }

    private fun loadYoutubeFromServer() {
        loadYoutubeStateLiveData.value = true
        val url =
            "https://www.googleapis.com/youtube/v3/" +
                    "activities?" +
                    "maxResults=25&" +
                    "fields=items" +
                    "(snippet/title,snippet/description,snippet/thumbnails/medium/url)," +
                    "items/contentDetails&" +
                    "part=contentDetails,snippet&" +
                    "key=YOUR_YOUTUBE_API_KEY&" +
                    "channelId=YOUR_YOUTUBE_CHANNEL_ID"
        // The callbacks set the flag with value, so they must arrive on the main thread; the tag
        // lets onCleared cancel the request.
        AndroidNetworking.get(url).setTag(javaClass.name).build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String) {
                    loadYoutubeStateLiveData.value = false
                    // Parsing and caching move into a coroutine to keep them off the callback
                    // thread; a reply without "items" clears the flag and changes nothing else.
                    if (response.contains("items")) {
                        GlobalScope.launch {
                            parseYoutubeResponse(response)
                            Util.saveToCache(app, response, "youtube")
                        }
                    }
                }

                override fun onError(anError: ANError?) {
                    loadYoutubeStateLiveData.value = false
                }
            })
    }

    /**
     * A first character other than { means the text is not JSON; Gson errors are caught and passed
     * to debug.
     */
    internal fun parseYoutubeResponse(response: String) {
        if (!response.startsWith("{")) {
            /**
             * string response bukan json, return saja
             */
            return
        }
        try {
            val youtubeApiResponse = Gson().fromJson(response, YoutubeApiResponse::class.java)
            youtubeVideoListLiveData.postValue(youtubeApiResponse.items)
        } catch (e: Exception) {
            debug("" + e.message)
        }
    }

    private fun loadInstagramFromNetwork() {
    }

    /**
     * Runs on Dispatchers.IO in viewModelScope, so it stops when the ViewModel is cleared. The
     * JSON is the text after the first pre-wrap;"> marker and before the next </pre>:
     * ...pre-wrap;">{"graphql":...}</pre>... yields {"graphql":...}; without </pre>, everything
     * after the marker is kept.
     */
    fun parseInstagramHtml(html: String) = viewModelScope.launch(Dispatchers.IO) {
        log("parseInstagramHtml")

        GlobalScope.launch {
            // The raw HTML goes to its own file-named cache in a separate coroutine, so saving it
            // does not hold up the parse.
            Util.saveToCache(html, "html_instagram.txt")
        }
        if (!html.contains("pre-wrap;\">")) {
            log("string html tidak mengandung 'pre-wrap;\">'")
            return@launch
        }
        // The contains check above ensures split gives at least two parts, so index 1 exists.
        var json = html.split("pre-wrap;\">")[1]
        if (json.contains("</pre>")) {
            json = json.split("</pre>")[0]
        }
        // The extracted text is cached before it is checked; parseInstagramResponse then rejects
        // anything not starting with {.
        Util.saveToCache(app, json, "instagram")
        parseInstagramResponse(json)
    }

    /**
     * Walks graphql.user.edgeOwnerToTimelineMedia.edges to reach the post list; exceptions while
     * parsing or walking that path are caught and passed to debug.
     */
    internal fun parseInstagramResponse(response: String) {
        if (!response.startsWith("{")) return
        try {
            val apiResponse = Gson().fromJson(response, InstagramResponse::class.java)
            instagramListLiveData.postValue(
                apiResponse.graphql.user.edgeOwnerToTimelineMedia.edges
            )
        } catch (e: Exception) {
            debug("" + e.message)
        }
    }

    private fun loadBlogFromNetwork() {
        loadBlogStateLiveDate.value = true

        // This request uses the OkHttpClient from Tls12SocketFactory.createClent() rather than the
        // library's default client.
        AndroidNetworking.get("https://www.shop-blog.example/blog-feed.xml")
            .setTag(javaClass.name).setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                    // The flag is cleared before the content check, so a reply that is not XML
                    // still ends the loading state.
                    loadBlogStateLiveDate.value = false
                    if (response != null && response.startsWith("<")) {
                        /**
                         * response merupakan xml
                         */
                        Thread(java.lang.Runnable {
                            // Caching runs on a separate thread so writing the feed does not block
                            // the callback.
                            Util.saveToCache(app, response, "blog")
                        }).start()
                        parseBlogResponse(response)
                    }

                }

                // Clears the flag on failure as well, so the next loadFromServer call can retry
                // the blog.
                override fun onError(anError: ANError?) {
                    if (anError != null) {
                        debug("" + anError.message)
                    }
                    loadBlogStateLiveDate.value = false
                }
            })
    }

    /**
     * A first character other than < means the text is not XML. The parser reports through its
     * observer, which casts the argument to List<Article>. Since parseXML runs on a new thread,
     * this try covers only setup and thread start, not exceptions raised during parsing.
     */
    internal fun parseBlogResponse(response: String) {
        if (!response.startsWith("<")) {
            /**
             * string response bukan xml, return saja
             */
            return
        }
        try {
            val xmlParser = XMLParser()
            xmlParser.addObserver { _, arg ->
                blogPostListLiveData.postValue(arg as List<Article>)
            }
            Thread(Runnable { xmlParser.parseXML(response) }).start()
        } catch (e: Exception) {
            debug("" + e.message)
        }
    }

    /**
     * Cancels the requests that the load methods tagged with javaClass.name before the ViewModel
     * is cleared.
     */
    override fun onCleared() {
        AndroidNetworking.cancel(javaClass.name)
        super.onCleared()
    }


}
