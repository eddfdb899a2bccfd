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
    /** Colours (ARGB): O subtitle, footer and pill text; P pill; Q link divider; R link text; S title. */
    var O = 0xFF424242.toInt()
    var P = 0xFFBBDEFB.toInt()
    var Q = 0xFF9E9E9E.toInt()
    var R = 0xFF1565C0.toInt()
    var S = 0xFF000000.toInt()

    /** Text styles: a subtitle, footer and links; b pills; c title. */
    class Styles(val a: TextStyle, val b: TextStyle, val c: TextStyle)

    var T = Styles(TextStyle(fontSize = 13.sp), TextStyle(fontSize = 14.sp), TextStyle(fontSize = 18.sp))

    var pages by mutableStateOf(ArrayList<PageItem>())
    var page by mutableStateOf<PageData?>(null)
    var listener: ((PageItem) -> Unit)? = null

    @Composable
    override fun Content() {
        Column {
            PageListColumn(pages, this@AMSCustomPageView)
            page?.let { PageItemContent(this@AMSCustomPageView, it) }
        }
    }
}
