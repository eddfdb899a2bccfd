/*
 * Shows a list of menu categories in a RecyclerView, one row per MenuItem, with the item's title
 * and an arrow that appears only when the item has children. Each bind gives the row and the arrow
 * their own click handler, built from the row's position, its item and this adapter.
 */
package app.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.cxi.android.R

class CategoryMenuAdapter(context: Context?, private val itemList: List<MenuItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: MenuListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item =
            LayoutInflater.from(parent.context).inflate(R.layout.ams_category_menu, parent, false)
        return CategoryViewHolder(item)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only builds CategoryViewHolder and
        // getItemViewType is not overridden, so every row has that one type.
        val categoryHolder = holder as CategoryViewHolder
        val currentItem = itemList[position]
        categoryHolder.nameView.text = currentItem.title
        // Null and empty children lists both hide the arrow, and GONE also frees its space in the
        // row.
        if (!currentItem.children.isNullOrEmpty()) {
            categoryHolder.arrowView.visibility = View.VISIBLE
        } else {
            categoryHolder.arrowView.visibility = View.GONE
        }

        // Handlers are set again on every bind, because a recycled holder would otherwise keep the
        // previous item's handler.
        categoryHolder.rootLayout.setOnClickListener(CategoryClickListener(position, currentItem, this))
        categoryHolder.arrowView.setOnClickListener(ArrowClickListener(position, currentItem, this))
    }


    override fun getItemCount(): Int {
        return itemList.size
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(R.id.tv_menu_categ_name)
        var rootLayout: LinearLayout = itemView.findViewById(R.id.lay_menu_categ_name)
        private var rootMain: RelativeLayout = itemView.findViewById(R.id.rootMain)
        var arrowView: ImageView = itemView.findViewById(R.id.dataItemArrow)
    }
}
