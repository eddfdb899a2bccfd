/*
 * Draws one page entry as a vertical stack. First come the page's sub-page links in a flow row,
 * then an optional title. Last is an optional info row with an icon, a subtitle and a footer. Each
 * part is skipped when its data is missing, and colors and text styles all come from the
 * AMSCustomPageView.
 */
package app.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.appmysite.baselibrary.custompages.AMSCustomPageView
import java.util.ArrayList
import widget.FlowLayout

@Composable
fun PageItemContent(
    pageView: AMSCustomPageView,
    page: PageData
) {
    Column {
        // A null items list becomes an empty one, so the flow row is still composed but holds no
        // links.
        val items = page.items ?: ArrayList()
        FlowLayout.FlowRow(
            Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 0.dp),
            Alignment.Start,
            1.dp,
            0.dp
        ) {
            SubPageListContent(items, pageView)
        }

        // This check guards the !! below, so a null or empty title draws nothing and leaves no
        // padding.
        if (!page.title.isNullOrEmpty()) {
            Text(
                text = page.title!!,
                modifier = Modifier
                    .padding(10.dp, 8.dp, 10.dp, 8.dp),
                color = Color(pageView.titleColor),
                style = pageView.textStyles.title
            )
        }

        // The row appears when any one of the three is present. For example, an icon alone gives a
        // 20dp row holding only the image.
        if (page.icon != null || !page.subtitle.isNullOrEmpty() || !page.footer.isNullOrEmpty()) {
            // Shorter row when there is no subtitle
            val rowHeight = if (!page.subtitle.isNullOrEmpty() && !page.footer.isNullOrEmpty())
                40.dp
            else if (page.subtitle.isNullOrEmpty())
                // Only the subtitle decides the height. A footer without a subtitle gives 20dp,
                // while a subtitle gives 40dp with or without a footer, since the first and last
                // branches both yield 40dp.
                20.dp
            else
                40.dp
            // rowHeight is applied to both the row and its inner column, so the texts are centered
            // within the same band as the icon.
            Row(
                modifier = Modifier
                    .padding(
                        start = 10.dp,
                        top = 0.dp,
                        end = 10.dp,
                        bottom = 5.dp
                    )
                    .height(rowHeight),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The icon value goes to Coil's painter as the image model and loads
                // asynchronously. When it is null, both the 30dp circular image and its 8dp gap
                // are left out.
                page.icon?.let { icon ->
                    Image(
                        rememberAsyncImagePainter(icon),
                        null,
                        Modifier
                            .size(30.dp)
                            .clip(CircleShape),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }

                // fillMaxWidth takes the width left over after the icon and spacer.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(rowHeight),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    if (!page.subtitle.isNullOrEmpty()) {
                        // TextAlign.Center centers only within each Text's own width, while the
                        // column's Alignment.Start keeps the texts at the left edge.
                        Text(
                            text = page.subtitle!!,
                            color = Color(pageView.textColor),
                            textAlign = TextAlign.Center,
                            style = pageView.textStyles.body
                        )
                    }

                    // The footer stacks below the subtitle, and 40dp leaves room for both.
                    if (!page.footer.isNullOrEmpty()) {
                        Text(
                            color = Color(pageView.textColor),
                            text = page.footer!!,
                            textAlign = TextAlign.Center,
                            style = pageView.textStyles.body,
                        )
                    }
                }
            }
        }
    }
}
