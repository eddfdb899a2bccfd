package app.feed

import androidx.activity.o_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.a1_2

import b0.p0_2

import ea.q0_2

import j0.e3_2

import kotlin.jvm.internal.Ref

import y.j1_2
import y.s_2

/**
 * A row-style article entry: an optional 20 dp icon followed by a one-line title. It shares
 * selection state with the other items through article.selectedIndex.
 */
class ArticleThumbnailItem(
    val article: ArticleState,
    val textSizeState: Ref.LongRef,
    val selectedTextSize: Long,
    val defaultTextSize: Long,
    val borderWidthState: Ref.LongRef,
    val borderWidth: Long,
    val cornerRadius: Long,
    val backgroundState: Ref.ObjectRef<ColorFilter?>
) {

    /**
     * This writes article.selectedIndex during composition. Once one preselected item claims it,
     * selectedIndex is no longer -1, so the first preselected index composed wins. A user
     * selection made earlier is never overridden.
     */
    @Composable
    operator fun invoke(scope: c0.f_2, index: Int) {

        // While nothing is selected yet, a preselected item takes the selection
        if (article.selectedIndex == -1 && article.items!![index].preselected == 1)
            article.selectedIndex = index

        textSizeState.element =
            if (article.selectedIndex == index)
                selectedTextSize
            else
                defaultTextSize

        // This holder ends up as the icon tint colour, not a width.
        borderWidthState.element = if (article.selectedIndex == index)
            borderWidth
        else
            cornerRadius

        if (article.items!![index].tintImage)
            backgroundState.element = ColorFilter.tint(Color(borderWidthState.element.toULong()))
        else
            backgroundState.element = null


        Box(
            modifier = a1_2.v(
                s_2.c(
                    Modifier,
                    ArticleThumbnailClick(
                        article,
                        index
                    )
                ), 4.dp
            )

        ) {


            Row(
                modifier = a1_2.v(
                    p0_2.b(
                        Modifier
                    ),
                    8.dp
                )
                ,
                horizontalArrangement = Arrangement.a,
                verticalAlignment = Alignment.c
            ) {


                // The icon is drawn only when showImage is set and the URL is non-null.
                if (article.config!!.showImage && article.items!![index].imageUrl != null) {

                    j1_2.a(
                        painter = o_2.h(
                            article.items!![index].imageUrl!!
                        ),
                        contentDescription = "Javascript",
                        modifier = p0_2.e(20.dp),
                        colorFilter = backgroundState.element
                    )

                    q0_2.c(
                        a1_2.v(
                            Modifier,
                            9.dp
                        )
                    )
                }


                if (article.config!!.showTitle) {
                    // The title colour comes from textSizeState, set above from the selected or
                    // default value.
                    e3_2.b(
                        text = article.items!![index].title.toString(),
                        color = Color(textSizeState.element.toULong()),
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
