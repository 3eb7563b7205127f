/*
 * Builds the home screen: an outlet picker, two menu grids, and horizontal feeds of add-ons, blog
 * articles, YouTube items and Instagram posts. Each list is owned by the fragment and shared by
 * reference with its adapter, so LiveData observers refill the list in place and then notify the
 * adapter. Outlet data comes from the activity-scoped view model and is watched for the fragment's
 * lifetime; the menu, feed and load-state data comes from the fragment's own view model and is
 * watched for the view's lifetime. Network loading starts only in onAuthReady. A hidden WebView
 * loads the Instagram page, and its client sends the page HTML back to the view model for parsing.
 */
package id.dalvavik.android.main.home

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.eyalbira.loadingdots.LoadingDots
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.OutletSimpleEntity
import id.dalvavik.android.common.drawable.OvalWhiteDrawable
import id.dalvavik.android.common.drawable.RoundRectDrawable
import id.dalvavik.android.common.invisible
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.view.PageIndicator
import id.dalvavik.android.common.view.WrapHeigthViewpager
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.MainActivityViewModel
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity
import id.dalvavik.android.main.home.laporanpembelian.LaporanPembelianActivity
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanActivity
import id.dalvavik.android.main.home.penerimaan.PenerimaanActivity
import id.dalvavik.android.main.home.penerimaan.land.PenerimaanLandActivity
import id.dalvavik.android.main.home.pengguna.PenggunaActivity
import id.dalvavik.android.main.home.penjualan.landscape.PenjualanLandActivity
import id.dalvavik.android.main.home.penjualan.portrait.PenjualanPortraitActivity
import id.dalvavik.android.main.home.produk.ProdukActivity
import id.dalvavik.android.main.home.returpembelian.ReturPembelianActivity
import id.dalvavik.android.main.home.returpenjualan.ReturPenjualanActivity
import id.dalvavik.android.main.home.slide.addon.AddOn
import id.dalvavik.android.main.home.slide.addon.AddOnListAdapter
import id.dalvavik.android.main.home.slide.blog.Article
import id.dalvavik.android.main.home.slide.blog.SlidePagerAdapter
import id.dalvavik.android.main.home.slide.instagram.RecentPostListAdapter
import id.dalvavik.android.main.home.slide.youtube.Item
import id.dalvavik.android.main.home.slide.youtube.ItemListAdapter
import id.dalvavik.android.main.home.transfersaldo.TransferSaldoActivity
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoActivity
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the click listener for both menu grids, so every menu tap ends in onMenuItemClick.
 */
class HomeFragment : BaseFragment(), MenuListAdapter.OnMenuItemClickListener {

    override var layout: Int = R.layout.fragment_home

    /**
     * Scoped to this fragment, unlike activityVM, which is shared with the host activity and holds
     * the outlet list and spinner position.
     */
    private val viewModel: HomeFragmentViewModel by viewModels()
    private lateinit var menuListAdapter: MenuListAdapter
    private lateinit var floatMenuListAdapter: MenuListAdapter
    /**
     * Each adapter below is built on the list declared with it, so changes to a list show only
     * after that adapter is notified.
     */
    private val menuList = ArrayList<MenuModel>()
    private val floatMenuList = ArrayList<MenuModel>()
    private val addOnList = ArrayList<AddOn>()
    private val addOnListAdapter = AddOnListAdapter(addOnList)
    private val instagramList = ArrayList<Edge>()
    private val instagramListAdapter = RecentPostListAdapter(instagramList)
    lateinit var blogSlideAdapter: SlidePagerAdapter
    val blogList = ArrayList<Article>()
    private val youtubeList = ArrayList<Item>()
    private val youtubeListAdapter = ItemListAdapter(youtubeList)
    /**
     * Shared with spinnerOutletAdapter; spinner positions index straight into this list.
     */
    val listOutlet = ArrayList<OutletSimpleEntity>()
    private val spinnerOutletAdapter = CustomSpinnerAdapter(listOutlet)

    private val activityVM: MainActivityViewModel by activityViewModels()

    /**
     * The outlet observers are tied to the fragment lifecycle, not the view's, and LiveData
     * delivers to them only while the fragment is at least started. The menu lists are built here,
     * before any view exists; the grids receive them when they observe in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityVM.outletListLiveData.observe(this, outletListObserver())
        activityVM.outletSpinnerPositionLiveData.observe(this, spinnerPositionObser())
        viewModel.buildMenuList(resources)
        viewModel.buildFloatMenuList(resources)
        // Created here because onViewCreated assigns this lateinit adapter to the ViewPager; it
        // uses childFragmentManager because the slides are child fragments.
        blogSlideAdapter = SlidePagerAdapter(childFragmentManager, blogList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        (requireView().findViewById<TextView>(R.id.textVersi)).text = "v. 13.1.8"

        (requireView().findViewById<Spinner>(R.id.spinner)).background = OvalWhiteDrawable()
        (requireView().findViewById<Spinner>(R.id.spinner)).adapter = spinnerOutletAdapter
        (requireView().findViewById<Spinner>(R.id.spinner)).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            // The saved outlet is read and written off the main thread. It is written only when
            // the picked outlet differs from the saved one, so a programmatic setSelection made to
            // match the saved outlet does not write it again.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                lifecycleScope.launch(Dispatchers.Default){
                    val currentOutletId = Util.getSelectedOutletId(requireContext())
                    if(listOutlet.isNotEmpty() && currentOutletId != listOutlet[pos].IDOUTLET.toInt()){
                        Util.saveSelectedOutlet(requireContext(), listOutlet[pos].IDOUTLET.toInt())
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Phones get 4 columns and tablets 6.
        val layoutmanager = GridLayoutManager(activity, if(isTablet()) 6 else 4)
        (requireView().findViewById<RecyclerView>(R.id.recyclerViewMenu)).layoutManager = layoutmanager
        menuListAdapter = MenuListAdapter(menuList, this@HomeFragment, true)
        (requireView().findViewById<RecyclerView>(R.id.recyclerViewMenu)).adapter = menuListAdapter
        viewModel.menuListLiveData.observe(viewLifecycleOwner, menuListObserver())

        // The safe calls let a layout without the float menu view skip this setup; the adapter is
        // still created, so its observer can notify it either way.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewFloatMenu)?.layoutManager = GridLayoutManager(context, if(isTablet()) 8 else 4)
        floatMenuListAdapter = MenuListAdapter(floatMenuList, this@HomeFragment, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewFloatMenu)?.adapter = floatMenuListAdapter
        viewModel.floatMenuListLiveData.observe(viewLifecycleOwner, floatMenuListObserver())

        (requireView().findViewById<RecyclerView>(R.id.recyclerViewInstagram)).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        (requireView().findViewById<RecyclerView>(R.id.recyclerViewInstagram)).adapter = instagramListAdapter
        // Snapping applies only on phones, here and for the add-on and YouTube rows.
        if(!isTablet())LinearSnapHelper().attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerViewInstagram))

        (requireView().findViewById<TextView>(R.id.buttonFollowInstagram)).background = RoundRectDrawable(requireActivity())

        (requireView().findViewById<TextView>(R.id.buttonFollowInstagram)).setOnClickListener{
            val url = "https://www.instagram.com/accounts/login/?next=%2Fexampleshop%2F&source=follow"
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // NEW_TASK lets the external viewer open as its own task.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(i)
        }

        (requireView().findViewById<RecyclerView>(R.id.recyclerViewAddOn)).layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        if(!isTablet())LinearSnapHelper().attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerViewAddOn))
        (requireView().findViewById<RecyclerView>(R.id.recyclerViewAddOn)).adapter = addOnListAdapter
        // Looked up through the view parameter; requireView() returns the same view at this point.
        val viewpager: WrapHeigthViewpager = view.findViewById(R.id.viewPager)
        viewpager.adapter = blogSlideAdapter

        (requireView().findViewById<PageIndicator>(R.id.pageIndicator)).setViewPager(viewpager)

        (requireView().findViewById<RecyclerView>(R.id.recyclerViewSlideYoutube)).layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.HORIZONTAL, false)
        (requireView().findViewById<RecyclerView>(R.id.recyclerViewSlideYoutube)).adapter = youtubeListAdapter
        if(!isTablet())LinearSnapHelper().attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerViewSlideYoutube))

        // These observers stop when the view is destroyed, so they never touch a view that is
        // gone.
        viewModel.addonListLiveData.observe(viewLifecycleOwner, addonListObserver())
        viewModel.blogPostListLiveData.observe(viewLifecycleOwner, blogObserver())
        viewModel.youtubeVideoListLiveData.observe(viewLifecycleOwner, youtubListObserver())
        viewModel.instagramListLiveData.observe(viewLifecycleOwner, instagramListObserver())

        // Wires the add-on, blog and YouTube progress bars to their load-state LiveData. The
        // Instagram bar is driven instead by the WebView client and instagramListObserver.
        obServerState()

       (requireView().findViewById<WebView>(R.id.webView)).settings.javaScriptCanOpenWindowsAutomatically = true
       (requireView().findViewById<WebView>(R.id.webView)).settings.javaScriptEnabled = true
       (requireView().findViewById<WebView>(R.id.webView)).webViewClient = MyWebViewClient()
       (requireView().findViewById<WebView>(R.id.webView)).loadUrl("https://www.instagram.com/exampleshop/?__a=1")
    }

    /**
     * setSelection is called only when the position actually changes.
     */
    private fun spinnerPositionObser(): Observer<Int>{
        return Observer {
            if (it != null) {
                val selectedPos = it
                if((requireView().findViewById<Spinner>(R.id.spinner)).selectedItemPosition != selectedPos) {
                    (requireView().findViewById<Spinner>(R.id.spinner)).setSelection(selectedPos)
                }
            }
        }
    }

    /**
     * The list is cleared before the null check, so a null value empties the grid rather than
     * keeping old items.
     */
    private fun menuListObserver(): Observer<List<MenuModel>>{
        return Observer<List<MenuModel>>{
            this@HomeFragment.menuList.clear()
            if(it!=null) {
                this@HomeFragment.menuList.addAll(it)
            }
            menuListAdapter.notifyDataSetChanged()
        }
    }

    private fun floatMenuListObserver(): Observer<List<MenuModel>>{
        return Observer<List<MenuModel>>{
            this@HomeFragment.floatMenuList.clear()
            if(it!=null) {
                this@HomeFragment.floatMenuList.addAll(it)
                debug(javaClass, "Float menu list observer onchanged. size:"+it.size)
            }
            floatMenuListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Branches are tried in order and only the first match runs, so an activity class can be
     * routed differently by id or title before it reaches the generic else branch.
     */
    override fun onMenuItemClick(menu: MenuModel, menuAll: Boolean) {
        // Only clicks reported with menuAll false add to the view model's click count.
        if(!menuAll){
            viewModel.inCreamentClickCount(menu)
        }
        // On tablets the portrait sales menu opens a landscape screen instead: id 4 goes to sales
        // returns, and any other id goes to PenjualanLandActivity.
        if(menu.clazz == PenjualanPortraitActivity::class.java && Util.isTablet() ){
            startActivity(Intent(requireContext(), if(menu.id==4) ReturPenjualanActivity::class.java else PenjualanLandActivity::class.java))
        }
        else if(menu.clazz == PenggunaActivity::class.java && !auth.hasAuthority("MASTERPENGGUNA")){
            // A user without the MASTERPENGGUNA authority gets a cancelable dialog naming that
            // authority, and no activity is started.
            alert(this){
                setTitle(R.string.dilarang)
                setMessage(getString(R.string.anda_tidak_memiliki_hak_akses_fasilitas_, "MASTERPENGGUNA"))
                setPositiveButton("OK", null as DialogInterface.OnClickListener?)
                setCancelable(true)
            }
        }
        else if(menu.clazz == DaftarPelangganActivity::class.java && !auth.hasAuthority("MASTERPELANGGAN")){
            alert(this){
                setTitle(R.string.dilarang)
                setMessage(getString(R.string.anda_tidak_memiliki_hak_akses_fasilitas_, "MASTERPELANGGAN"))
                setPositiveButton("OK", null as DialogInterface.OnClickListener?)
                setCancelable(true)
            }
        }else if(menu.clazz == PenerimaanActivity::class.java){
            // On phones the same activity opens with a ui_mode string extra: id 16 gives "3", id
            // 22 gives "2", and anything else gives "1". On tablets, id 16 opens purchase returns
            // and every other id opens the landscape receiving screen, with no extra.
            val intent = if(!isTablet()) {
                Intent(requireContext(), menu.clazz).also {
                    it.putExtra("ui_mode", when(menu.id){
                        16 -> "3"
                        22 -> "2"
                        else -> "1"
                    } )

                }
            }else{
                when(menu.id){
                    16 ->  Intent(requireContext(),ReturPembelianActivity::class.java)
                    else -> Intent(requireContext(),PenerimaanLandActivity::class.java)
                }

            }

            startActivity(intent)
        }
        else if(menu.clazz == UpdateSaldoActivity::class.java && menu.title.equals(getString(R.string.menu_update_saldo))){
            val intent = Intent(requireContext(), menu.clazz)
            intent.putExtra("pos", "1")
            startActivity(intent)
        }
        else if(menu.clazz == TransferSaldoActivity::class.java && menu.id == 33){
            val intent = Intent(requireContext(), menu.clazz)
            intent.putExtra("pos", "2")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
        else if(menu.clazz == ProdukActivity::class.java && menu.id == 19 ){

            // The stock-card tab, tab_pos "3", requires the KARTUSTOK authority; without it the
            // user only sees a toast.
            if( auth.hasAuthority("KARTUSTOK") ){
                val intent = Intent(requireContext(), menu.clazz)
                intent.putExtra("tab_pos", "3")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)

            }else{
                toast("Not authorized")
            }

        }
        else{
            // Every entry not handled above opens with CLEAR_TOP and fromIntent true, plus the
            // extras chosen by the checks below.
            val intent = Intent(requireContext(), menu.clazz)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("fromIntent", true)
            if(menu.clazz == PenjualanPortraitActivity::class.java && menu.title==getString(R.string.pesanan_pelangganan)){
                intent.putExtra("extra_tipe", "5")
            }
            // This runs after the title check, so an entry matching both checks ends with
            // extra_tipe "6", because putExtra overwrites "5".
            if(menu.clazz == PenjualanPortraitActivity::class.java && menu.id == 23){
                intent.putExtra("extra_tipe", "6")
            }
            if(menu.clazz == LaporanPenjualanActivity::class.java && menu.id == 17 ){
                // Here pos is an Int, while the other branches put a String, so the receiving
                // activity has to read it with the matching type.
                intent.putExtra("pos", 1)
            }
            if(menu.clazz == LaporanPenjualanActivity::class.java && menu.id == 34 ){
                intent.putExtra("pos", 2)
            }
            if(menu.clazz == LaporanPembelianActivity::class.java && menu.title ==getString(R.string.laporan_pesanan_pembelian)){
                intent.putExtra("pos", "1")
            }
            if(menu.clazz == TransferSaldoActivity::class.java){
                if(menu.title == getString(R.string.transfer_masuk)){
                    intent.putExtra("mode", "1")
                }
                if(menu.title == getString(R.string.transfer_keluar)){
                    intent.putExtra("mode", "0")
                }
            }
            if(menu.clazz == UpdateSaldoActivity::class.java && menu.id == 37){
                intent.putExtra("pos", "2")
            }
            startActivity(intent)
        }
    }


    /**
     * A null value clears the list. The progress bar is hidden only once at least one add-on has
     * arrived.
     */
    private fun addonListObserver(): Observer<List<AddOn>> {
        return Observer<List<AddOn>>{
            this@HomeFragment.addOnList.clear()
            if(it!=null) {
                this@HomeFragment.addOnList.addAll(it)
            }
            addOnListAdapter.notifyDataSetChanged()
            if(addOnList.size >0 && requireView().findViewById<ProgressBar>(R.id.progressBarAddOn).visibility == View.VISIBLE){
                requireView().findViewById<ProgressBar>(R.id.progressBarAddOn).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Unlike the add-on observer, a null value leaves the current posts in place.
     */
    private fun instagramListObserver(): Observer<List<Edge>>{
        return Observer<List<Edge>>{
            if(it!=null){
                this@HomeFragment.instagramList.clear()
                this@HomeFragment.instagramList.addAll(it)
                this@HomeFragment.instagramListAdapter.notifyDataSetChanged()
                if( this@HomeFragment.instagramList.isNotEmpty() && requireView().findViewById<ProgressBar>(R.id.progressBarInstagram).visibility != View.INVISIBLE) {

                    requireView().findViewById<ProgressBar>(R.id.progressBarInstagram).visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun youtubListObserver(): Observer<List<Item>>{
        return Observer<List<Item>>{
            if(it!=null){
                this@HomeFragment.youtubeList.clear()
                this@HomeFragment.youtubeList.addAll(it)
                this@HomeFragment.youtubeListAdapter.notifyDataSetChanged()
                if( this@HomeFragment.youtubeList.isNotEmpty() && requireView().findViewById<ProgressBar>(R.id.progressBarYoutube).visibility != View.INVISIBLE) {
                    requireView().findViewById<ProgressBar>(R.id.progressBarYoutube).visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * The shuffle runs as a suspending call inside lifecycleScope, so the list and adapter updates
     * that follow resume on the main thread. Each new emission is reshuffled.
     */
    private fun blogObserver(): Observer<List<Article>>{
        return Observer{
            if(it!=null){
                lifecycleScope.launch {
                    val acakList  = acakBlogList(it)
                    this@HomeFragment.blogList.clear()
                    this@HomeFragment.blogList.addAll(acakList)
                    this@HomeFragment.blogSlideAdapter.notifyDataSetChanged()
                    if (this@HomeFragment.blogList.isNotEmpty() && requireView().findViewById<ProgressBar>(R.id.progressBarBlog).visibility != View.INVISIBLE) {
                        requireView().findViewById<ProgressBar>(R.id.progressBarBlog).visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    // Returns the articles in random order.
    internal suspend fun acakBlogList(list: List<Article>):List<Article> = withContext(Dispatchers.Default){
        // Draws a random remaining element, moves it to the result, and repeats. For example, with
        // [A,B,C], nextInt(3)=1 takes B, leaving [A,C]; nextInt(2)=0 takes A, then C: the result
        // is [B,A,C]. The input list is copied and not modified, and an empty input gives an empty
        // result.
        val result = ArrayList<Article>()
        val _listRef = ArrayList<Article>()
        _listRef.addAll(list)
        while(_listRef.isNotEmpty()){
            val index = Random.nextInt(_listRef.size)
            result.add(_listRef[index])
            _listRef.removeAt(index)
        }
        return@withContext result
    }

    /**
     * The loading dots stay visible while the outlet list is empty.
     */
    private fun outletListObserver(): Observer<List<OutletSimpleEntity>> {
        return Observer{ it->
            if(it!=null) {
                listOutlet.clear()
                listOutlet.addAll(it)
                (requireView().findViewById<LoadingDots>(R.id.loadingDotSpinner)).visibility = if (listOutlet.isEmpty()) View.VISIBLE else View.GONE
                spinnerOutletAdapter.notifyDataSetChanged()
                if(listOutlet.size>0){
                    // The list copy, context and spinner are captured on the main thread before
                    // switching to Dispatchers.Default, so the background block does not depend on
                    // listOutlet or the fragment afterward.
                    val outlets = ArrayList(listOutlet)
                    val ctx = requireContext()
                    val spinner = requireView().findViewById<Spinner>(R.id.spinner)
                    lifecycleScope.launch(Dispatchers.Default) {
                        val currentOutleId= Util.getSelectedOutletId(ctx)
                        // The first outlet whose id matches the saved one is selected, and the
                        // selection is posted to the UI thread. If none matches, the spinner keeps
                        // its current position.
                        for(index in 0 until outlets.size) {
                            if(outlets[index].IDOUTLET.toInt() == currentOutleId){
                                spinner.post {
                                    spinner.setSelection(index)
                                }
                                break
                            }
                        }
                    }.start()
                }
            }
        }
    }

    private fun obServerState(){
        // A true value shows the bar and false hides it; null is ignored. INVISIBLE keeps the
        // bar's layout space.
        viewModel.loadAddonStateLiveData.observe(viewLifecycleOwner,{
            it?.let{
                (requireView().findViewById<ProgressBar>(R.id.progressBarAddOn)).visibility = if(it) View.VISIBLE else View.INVISIBLE
            }
        })

        viewModel.loadBlogStateLiveDate.observe(viewLifecycleOwner,{
            it?.let{
                (requireView().findViewById<ProgressBar>(R.id.progressBarBlog)).visibility = if(it) View.VISIBLE else View.INVISIBLE
            }
        })

        viewModel.loadYoutubeStateLiveData.observe(viewLifecycleOwner,{
            it?.let{
                (requireView().findViewById<ProgressBar>(R.id.progressBarYoutube)).visibility = if(it) View.VISIBLE else View.INVISIBLE
            }
        })
    }

    /**
     * The user name and all server loads wait for authentication data. loadFromServer feeds the
     * LiveData watched in onViewCreated.
     */
    override fun onAuthReady() {
        requireView().findViewById<TextView>(R.id.textUserName).text = auth.namapengguna
        viewModel.loadFromServer()
    }

    inner class MyWebViewClient : WebViewClient(){
        override fun onPageFinished(view: WebView?, url: String?) {
            log(this@MyWebViewClient,"onPageFinished")
            super.onPageFinished(view, url)
            (requireView().findViewById<ProgressBar>(R.id.progressBarInstagram))?.invisible()
            // Hand the loaded page's HTML back through a source:// navigation so it can be parsed.
            view?.loadUrl("javascript:this.document.location.href = 'source://' + document.documentElement.outerHTML;");
        }

        /**
         * A URL containing "source:" is consumed by returning true, so the WebView never tries to
         * load it. Other URLs get the default handling.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            log(this,"shouldOverrideUrlLoading")
            val url = request?.url.toString() ?: ""
            if(url.contains("source:")) {
                try {

                    val start = "source://"
                    val html = url.substring(start.length)
                    viewModel.parseInstagramHtml(html)
                } catch (e : Exception) {
                    // A parsing failure is only printed, and the navigation is still reported as
                    // handled.
                    e.printStackTrace()
                }
                return true
            }
            return super.shouldOverrideUrlLoading(view,request)
        }

        /**
         * Shows the Instagram progress bar for each page load; onPageFinished hides it again.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            (requireView().findViewById<ProgressBar>(R.id.progressBarInstagram))?.show()
        }
    }
}
