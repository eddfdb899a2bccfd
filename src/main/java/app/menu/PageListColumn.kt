/*
 * Places the pill-style page links from PageListContent in a FlowLayout.FlowRow with 10dp side
 * padding, 13dp above and 15dp below, and passes the items and page view through unchanged.
 */
package app.menu

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.appmysite.baselibrary.custompages.AMSCustomPageView

import page.PageItem

import java.util.ArrayList

import widget.FlowLayout

@Composable
fun PageListColumn(
    items: ArrayList<PageItem>,
    pageView: AMSCustomPageView
) {
    FlowLayout.FlowRow(
        Modifier
            .padding(
                start = 10.dp,
                top = 13.dp,
                end = 10.dp,
                bottom = 15.dp
            ),
        Alignment.Start,
        8.dp,
        8.dp
    ) {
        PageListContent(
            items, pageView
        )
    }
}
