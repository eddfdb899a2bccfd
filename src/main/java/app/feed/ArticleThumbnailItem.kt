/*
 * Draws one row of a lazy list: an optional 20dp icon followed by an optional one-line title, with
 * a tap on the row running ArticleThumbnailClick for its index. Like the grid cell, it picks the
 * selected or default title and tint colours by comparing article.selectedIndex with index, writes
 * them into Ref holders supplied by the caller, and then reads them back to draw. It can also set
 * article.selectedIndex during composition, so which row gets selected depends on the order in
 * which rows compose.
 */
package app.feed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter

import kotlin.jvm.internal.Ref

/**
 * The colour Longs are turned into Color through toULong(), so they must carry packed Color.value
 * bits.
 */
class ArticleThumbnailItem(
    val article: ArticleState,
    val titleColorState: Ref.LongRef,
    val selectedTitleColor: Long,
    val defaultTitleColor: Long,
    val tintColorState: Ref.LongRef,
    val selectedTintColor: Long,
    val defaultTintColor: Long,
    val colorFilterState: Ref.ObjectRef<ColorFilter?>
) {

    /**
     * article.items and article.config must be non-null and index must lie inside items, because
     * each is read with !! and list indexing.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {

        // While nothing is selected yet, a preselected item takes the selection
        if (article.selectedIndex == -1 && article.items!![index].preselected == 1)
            // Only a preselected value of exactly 1 counts. For example, with rows 2 and 5 both
            // preselected and selectedIndex at -1, row 2 sets the selection to 2, and row 5 then
            // finds it is no longer -1. Rows that composed before row 2 in the same pass have
            // already taken their default colours at this point.
            article.selectedIndex = index

        titleColorState.element =
            if (article.selectedIndex == index)
                selectedTitleColor
            else
                defaultTitleColor

        tintColorState.element = if (article.selectedIndex == index)
            selectedTintColor
        else
            defaultTintColor

        if (article.items!![index].tintImage)
            // The default SrcIn tint paints the icon in the chosen tint colour and keeps its
            // transparency. A null filter leaves the icon's own colours.
            colorFilterState.element = ColorFilter.tint(Color(tintColorState.element.toULong()))
        else
            colorFilterState.element = null


        // clickable is applied before padding, so the 4dp padding also counts as part of the tap
        // area.
        Box(
            modifier = Modifier
                .clickable(
                    onClick = ArticleThumbnailClick(
                        article,
                        index
                    )
                )
                .padding(4.dp)

        ) {


            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {


                // The icon is drawn only when showImage is set and the URL is non-null.
                if (article.config!!.showImage && article.items!![index].imageUrl != null) {

                    Image(
                        painter = rememberAsyncImagePainter(
                            article.items!![index].imageUrl!!
                        ),
                        contentDescription = "Javascript",
                        modifier = Modifier.size(20.dp),
                        colorFilter = colorFilterState.element
                    )

                    // The Spacer has no size of its own. A 9dp padding on each side makes an 18dp
                    // gap between the icon and the title.
                    Spacer(
                        Modifier.padding(9.dp)
                    )
                }


                // The style is read from article.styles.itemText, not from a holder. The title
                // takes the width the row has left after the icon, and it ellipsizes when the text
                // does not fit.
                if (article.config!!.showTitle) {
                    // The title colour comes from titleColorState, set above from the selected or
                    // default value.
                    Text(
                        text = article.items!![index].title.toString(),
                        color = Color(titleColorState.element.toULong()),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = article.styles.itemText
                    )
                }
            }
        }


    }

}
