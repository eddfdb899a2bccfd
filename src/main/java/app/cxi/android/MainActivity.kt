/*
 * Runs the start screen. Once the view model's token load succeeds, the token is kept and the
 * settings, init, category, page and tag loads start, each filling its own view when its LiveData
 * reports Success. Categories and pages fill two RecyclerViews, tags a Compose row and posts a
 * Compose tile grid, while the custom page view shows page pills and the open page. Clicks come
 * back through listeners: a tag or category loads posts, a post sets the window title, and a page
 * opens its block, all reusing the stored token.
 */
package app.cxi.android

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.SplashApi
import app.feed.ArticleConfig
import app.feed.ArticleImageGrid
import app.feed.ArticleState
import app.feed.ArticleThumbnailRow
import app.menu.CategoryMenuAdapter
import app.menu.MenuItem
import app.menu.MenuListener
import app.menu.PageMenuAdapter
import app.splash.SplashRepository
import com.appmysite.baselibrary.custompages.AMSCustomPageView
import kotlinx.coroutines.launch
import network.api
import network.execute
import result.Resource
import viewmodel.SplashViewModel

/** The start: loads the backend's menus, tags and pages, and opens what is clicked. */
class MainActivity : ComponentActivity(), MenuListener {
    /**
     * Built lazily on first access in onCreate, so the client reads AppConstants.baseUrl at that
     * moment; the factory lets the view model take its repository.
     */
    private val viewModel: SplashViewModel by viewModels {
        viewModelFactory {
            initializer { SplashViewModel(SplashRepository(api<SplashApi>())) }
        }
    }
    private val tags = ArticleState(config = ArticleConfig(showImage = false, showTitle = true))
    private val posts = ArticleState()
    private lateinit var categoryList: RecyclerView
    private lateinit var pageView: AMSCustomPageView
    private var token = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        categoryList = findViewById<RecyclerView>(R.id.category_list).apply { layoutManager = LinearLayoutManager(context) }
        val pageList = findViewById<RecyclerView>(R.id.page_list).apply { layoutManager = LinearLayoutManager(context) }
        // The page view's pills and the page menu share openPage, so both open a page the same
        // way.
        pageView = AMSCustomPageView(this).apply { listener = ::openPage }
        findViewById<FrameLayout>(R.id.custom_page).addView(pageView)
        findViewById<ComposeView>(R.id.tags_row).setContent { ArticleThumbnailRow(tags) }
        findViewById<ComposeView>(R.id.posts_grid).setContent { ArticleImageGrid(posts) }
        // The listener gets the tapped index, which picks the tag whose id filters the posts.
        tags.listener = { loadPosts("tag", tags.items!![it].id) }
        posts.listener = { viewModel.getPostDetails(token, posts.items!![it].id!!) }

        // Failures are ignored: only Success stores the token and starts the five loads, which run
        // concurrently, each reporting to its own LiveData.
        viewModel.tokenLiveData.observe(this) {
            if (it is Resource.Success) {
                token = it.data.masterToken
                viewModel.getSettings(token)
                viewModel.getInitApi(token)
                viewModel.getAllCategories(token)
                viewModel.getAllPages(token)
                viewModel.getAllTags(token)
            }
        }
        viewModel.allCategoriesLiveData.observe(this) { if (it is Resource.Success) showCategories(it.data) }
        viewModel.allPagesLiveData.observe(this) {
            if (it is Resource.Success) {
                pageList.adapter = PageMenuAdapter(it.data, this, 0, ::openPage)
                // ArrayList copies the list into the type that the page view's state holds.
                pageView.pages = ArrayList(it.data)
            }
        }
        viewModel.allTagsLiveData.observe(this) { if (it is Resource.Success) tags.items = it.data }
        viewModel.pagesDetailsLiveData.observe(this) { if (it is Resource.Success) pageView.page = it.data }
        viewModel.postDetailsLiveData.observe(this) { if (it is Resource.Success) title = it.data.title }
        viewModel.getToken()
    }

    private fun showCategories(items: List<MenuItem>) {
        categoryList.adapter = CategoryMenuAdapter(this, items).also { it.listener = this }
    }

    /** A category row: its posts in the tiles. */
    override fun onItemClick(position: Int, item: MenuItem) = loadPosts("category", item.id)

    /** A category's arrow: its children in the category list. */
    override fun onArrowClick(position: Int, item: MenuItem) = showCategories(item.children!!)

    private fun loadPosts(key: String, value: String?) {
        lifecycleScope.launch {
            // Goes through the repository directly rather than a view model LiveData, so the
            // result lives only in this coroutine, which ends with the activity's lifecycle; a
            // null id is sent as an empty value.
            val result = execute { viewModel.repository.getAllPostsQuery(token, mapOf(key to value.orEmpty())) }
            if (result is Resource.Success) {
                // Clearing the selection first keeps an old index from marking a tile in the new
                // list.
                posts.selectedIndex = -1
                posts.items = result.data
            }
        }
    }

    private fun openPage(page: MenuItem) {
        viewModel.getPagesDetails(token, page.id!!)
    }
}
