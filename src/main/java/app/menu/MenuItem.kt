/*
 * Models the menu tree and page blocks, and wires row clicks to listeners. The category adapter's
 * two click classes forward to its MenuListener. A page row click first runs the adapter's own
 * handler. A pill or sub-page link click goes to the page view's listener. Every listener is read
 * when the click happens, not when the click object is built, so a listener set later still
 * receives clicks and a null one drops them.
 */
package app.menu

import android.view.View
import com.appmysite.baselibrary.custompages.AMSCustomPageView
import page.PageItem

/** A category or a page, with its children; id is what the start loads it by. */
class MenuItem(val title: String?, val children: List<MenuItem>? = null, val id: String? = null)

/** A page block: sub-page links, title, and a row of icon, subtitle and footer. */
class PageData(
    val title: String?,
    val subtitle: String? = null,
    val footer: String? = null,
    val icon: String? = null,
    val items: ArrayList<PageItem>? = null
)

/** Told of menu clicks: a row, or the arrow that opens a category's children. */
interface MenuListener {
    fun onItemClick(position: Int, item: MenuItem)

    fun onArrowClick(position: Int, item: MenuItem)
}

class CategoryClickListener(
    private val position: Int,
    private val item: MenuItem,
    private val adapter: CategoryMenuAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onItemClick(position, item)
    }
}

class ArrowClickListener(
    private val position: Int,
    private val item: MenuItem,
    private val adapter: CategoryMenuAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onArrowClick(position, item)
    }
}

/** A page row's click: the adapter's handler, then its listener. */
class ItemClickListener(
    private val position: Int,
    private val item: MenuItem,
    private val adapter: PageMenuAdapter
) : View.OnClickListener {
    /**
     * The order matters: the adapter's handler sees the click before any listener does.
     */
    override fun onClick(v: View?) {
        adapter.onRecyclerItemClicked(item)
        adapter.listener?.onItemClick(position, item)
    }
}

/** A pill or sub-page link click: the page view's listener gets the page. */
class PageItemClickLambda(private val pageView: AMSCustomPageView, private val page: PageItem) : () -> Unit {
    override fun invoke() {
        pageView.listener?.invoke(page)
    }
}

/**
 * Pills and sub-page links share this class, so both hand the same PageItem to the listener.
 */
typealias SubPageClickLambda = PageItemClickLambda
