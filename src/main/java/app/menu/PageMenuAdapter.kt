/*
 * Shows a tree of pages as nested RecyclerViews. Each row shows a decoded title, and any item with
 * children gets its own child PageMenuAdapter one depth deeper inside the row's sub-recycler. A
 * child shares this adapter's listener, and its selection callback forwards to this adapter's
 * onRecyclerItemClicked, so a selection at any depth reaches the top adapter's lambda. Row taps go
 * to ItemClickListener along with the position, the item and this adapter.
 */
package app.menu

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.cxi.android.R

class PageMenuAdapter(
    private val itemList: List<MenuItem>,
    private val context: Context, private val depth: Int,
    val onRecyclerItemClicked: (MenuItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only the child adapter from the most recent bind that had children, and each such bind
     * replaces it.
     */
    private var subAdapter: PageMenuAdapter? = null
    var listener: MenuListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.ams_page_menu, parent, false)
        return PageViewHolder(item)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pageHolder = holder as PageViewHolder
        val currentItem = itemList[position]

        // At the top level a null title stays null. Otherwise Html.fromHtml decodes entities and
        // strips tags, and toString drops the styling.
        if (depth == 0) {
            pageHolder.titleView.text = if (currentItem.title != null) Html.fromHtml(currentItem.title,
                Html.FROM_HTML_MODE_LEGACY).toString() else null
        } else {
            // Nested entries are prefixed with one dash per level
            var title = ""
            // For example, depth 2 with the title "Home" gives "- - Home".
            for (i in 0 until depth) {
                title += "- "
            }

            title += currentItem.title
            pageHolder.titleView.text = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString()
        }

        if (!currentItem.children.isNullOrEmpty()) {
            pageHolder.subRecycler.visibility = View.VISIBLE
            val children = itemList[position].children
            // A new child adapter is built on every bind at depth + 1, so the dash prefix grows
            // one step per level.
            subAdapter = PageMenuAdapter(
                children!!,
                context,
                depth + 1,
                ChildSelectionCallback(children, position)
            )
            pageHolder.subRecycler.visibility = View.VISIBLE
            pageHolder.subRecycler.layoutManager = LinearLayoutManager(
                pageHolder.subRecycler.context,
                RecyclerView.VERTICAL,
                false
            )
            pageHolder.subRecycler.isNestedScrollingEnabled = true
            // The listener is copied when the row is bound, so setting listener later does not
            // reach child adapters that are already bound.
            subAdapter!!.listener = listener
            pageHolder.subRecycler.adapter = subAdapter
        } else {
            pageHolder.subRecycler.visibility = View.GONE
        }

        // The row handler gets the position, the item and this adapter.
        pageHolder.rootLayout.setOnClickListener(ItemClickListener(position, currentItem, this))
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /** A nested page's click reaches this adapter's handler, and so the top adapter's. */
    inner class ChildSelectionCallback(children: List<MenuItem>, position: Int) : (MenuItem) -> Unit {
        override fun invoke(item: MenuItem) = onRecyclerItemClicked(item)
    }

    class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView = itemView.findViewById<TextView>(R.id.tv_menu_item_name)
        var rootLayout = itemView.findViewById<LinearLayout>(R.id.rootMain)
        var subRecycler = itemView.findViewById<RecyclerView>(R.id.menu_sub_recycler)
    }
}
