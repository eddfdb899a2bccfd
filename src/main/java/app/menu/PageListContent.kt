/*
 * Emits one rounded pill Text per PageItem and adds no container of its own, so the caller's
 * layout decides how the pills are arranged. The pill color, text color and pill style all come
 * from the page view.
 */
package app.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.appmysite.baselibrary.custompages.AMSCustomPageView
import page.PageItem
import java.util.ArrayList

@Composable
fun PageListContent(
    items: ArrayList<PageItem>,
    pageView: AMSCustomPageView
) {
    // The two spaces on each side of the title give the text room inside the pill. Since clickable
    // follows padding, the tappable area excludes the pill's outer 2dp edge.
    items.forEach { page ->
        Text(
            "  ${page.title}  ", Modifier
                .background(
                    Color(pageView.pillColor),
                    RoundedCornerShape(20.dp)
                )
                .padding(2.dp)
                .clickable(onClick = PageItemClickLambda(pageView, page)),
            color = Color(pageView.textColor),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = pageView.textStyles.pill,
        )
    }
}
