/*
 * Emits one Row per PageItem, holding a single-line, link-colored title decoded from HTML and a
 * thin divider after every entry but the last. Inside a flow layout this shows as a run of links
 * split by bars. Tapping a title invokes SubPageClickLambda, built from the page view and that
 * item.
 */
package app.menu

import android.text.Html
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.appmysite.baselibrary.custompages.AMSCustomPageView
import page.PageItem
import java.util.ArrayList

@Composable
fun SubPageListContent(
    items: ArrayList<PageItem>,
    pageView: AMSCustomPageView
) {
    // The index is used only to spot the last entry, at items.size - 1, and an empty list emits
    // nothing.
    items.forEachIndexed { index, page ->
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Html.fromHtml strips markup and decodes entities before display, and maxLines 1 with
            // ellipsis keeps each link to one line.
            Text(
                text = page.title?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() }.toString(),
                modifier = Modifier
                    .background(Color.Transparent, RectangleShape)
                    .padding(start = 0.dp, top = 2.dp, end = 4.dp, bottom = 0.dp)
                    .clickable(onClick = SubPageClickLambda(pageView, page)),
                color = Color(pageView.linkColor),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = pageView.textStyles.body
            )
            // Thin vertical separator between entries, skipped after the last one
            if (index != items.size - 1) {
                // The padding comes before the 1dp width, so the line is set 3dp after this title
                // and 5dp before the next one.
                Divider(
                    modifier = Modifier
                        .height(15.dp)
                        .padding(start = 3.dp, top = 0.dp, end = 5.dp, bottom = 0.dp)
                        .width(1.dp),
                    color = Color(pageView.dividerColor)
                )
            }
        }
    }
}
