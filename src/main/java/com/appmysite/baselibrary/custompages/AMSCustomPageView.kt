/*
 * Renders the custom page area as a Compose view inside the classic view tree. Content shows the
 * pill column for pages and, when page is set, that page's block below it. pages and page are
 * Compose state, so assigning either redraws. The colours, styles and listener are plain fields
 * that the composables read through this view.
 */
package com.appmysite.baselibrary.custompages

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.menu.PageData
import app.menu.PageItemContent
import app.menu.PageListColumn
import page.PageItem

/** Shows the pages as pills, then the open page's block; a pill or link click goes to listener. */
class AMSCustomPageView(context: Context) : AbstractComposeView(context) {
    /** Colours (ARGB); textColor is the subtitle's, the footer's and the pills' text colour. */
    var textColor = 0xFF424242.toInt()
    var pillColor = 0xFFBBDEFB.toInt()
    var dividerColor = 0xFF9E9E9E.toInt()
    var linkColor = 0xFF1565C0.toInt()
    var titleColor = 0xFF000000.toInt()

    /** Text styles: body for the subtitle, footer and links. */
    class Styles(val body: TextStyle, val pill: TextStyle, val title: TextStyle)

    var textStyles = Styles(TextStyle(fontSize = 13.sp), TextStyle(fontSize = 14.sp), TextStyle(fontSize = 18.sp))

    var pages by mutableStateOf(ArrayList<PageItem>())
    var page by mutableStateOf<PageData?>(null)
    /**
     * Read on each click, so it can be set before or after the view is shown; null drops the
     * click.
     */
    var listener: ((PageItem) -> Unit)? = null

    @Composable
    override fun Content() {
        Column {
            PageListColumn(pages, this@AMSCustomPageView)
            page?.let { PageItemContent(this@AMSCustomPageView, it) }
        }
    }
}
