package app.feed

import androidx.activity.o_2
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.a1_2

import b0.p0_2

import ea.q0_2

import j0.e3_2

import kotlin.jvm.internal.Ref

import y.j1_2

/**
 * Draws one article tile for a given index. Before drawing, it writes selection-dependent values
 * into the shared Ref holders, and the layout below reads them back. Colours are kept as packed
 * Longs and converted with toULong() into Color.
 */
class ArticleImageItem(
    val borderColorState: Ref.LongRef,
    val article: ArticleState,
    val selectedBorderColor: Long,
    val defaultBorderColor: Long,
    val borderWidthState: Ref.LongRef,
    val borderWidth: Long,
    val cornerRadius: Long,
    val backgroundState: Ref.ObjectRef<Brush?>,
    val selectedBackground: Brush?,
    val defaultBackground: Brush,
    val textSizeState: Ref.LongRef,
    val selectedTextSize: Long,
    val defaultTextSize: Long,
    val iconShapeState: Ref.ObjectRef<ColorFilter?>,
    val imageShapeState: Ref.ObjectRef<Shape>,
    val imageSizeState: Ref.FloatRef,
    val textStyleState: Ref.ObjectRef<TextStyle>
) {

    /**
     * Requires config and items to be non-null and index to be inside items, or the !! and the
     * list access throw.
     */
    @Composable
    operator fun invoke(scope: d0.s_2, index: Int) {
        // The selected item gets its own colours, the others the defaults
        borderColorState.element = if (article.selectedIndex == index)
            selectedBorderColor
        else
            defaultBorderColor
        // This holder is used below as the border colour, not a width.
        borderWidthState.element = if (article.selectedIndex == index)
            borderWidth
        else
            cornerRadius

        // A null selectedBackground falls back to defaultBackground. The holder is therefore never
        // null after this, which the !! in the modifier chain relies on.
        backgroundState.element = if (article.selectedIndex == index && selectedBackground != null)
            selectedBackground
        else
            defaultBackground
        textSizeState.element =
            if (article.selectedIndex == index)
                selectedTextSize
            else
                defaultTextSize

        // The tint colour is taken from textSizeState, so the icon follows the selected or default
        // value set just above.
        if (article.items!![index].tintImage)
            iconShapeState.element = ColorFilter.tint(Color(textSizeState.element.toULong()))
        else
            iconShapeState.element = null


        // The border and the background both use imageShapeState, so they share one outline. A tap
        // is handled by ArticleImageClick for this index.
        Box(
            modifier = y.s_2.c(
                c0.j_2.j(
                    pb.d_2.b(
                        a1_2.v(Modifier, 8.dp)
                            .then(b0.g_2(false))
                            .border(
                                1.dp,
                                Color(borderWidthState.element.toULong()),
                                imageShapeState.element
                            ),
                        backgroundState.element!!,
                        imageShapeState.element,
                        4
                    ),
                    imageShapeState.element
                ),
                ArticleImageClick(
                    article,
                    index
                )
            )
        ) {

            Column(
                modifier = a1_2.v(
                    p0_2.b(Modifier),
                    5.dp
                ),
                verticalArrangement = Arrangement.d,
                horizontalAlignment = Alignment.f
            ) {
                // The image is drawn only when showImage is set and the URL is non-null. URLs for
                // which ak.j_2.s(url, "/", false) returns true are not drawn.
                if (article.config!!.showImage && article.items!![index].imageUrl != null) {
                    if (!ak.j_2.s(
                            article.items!![index].imageUrl!!,
                            "/",
                            false
                        )
                    ) {
                        // The URL is logged, framed by dashes, each time this composes with an
                        // image.
                        io.sentry.android.core.p0_2.b(
                            "Base Library",
                            buildString {
                                append("Image Url---- ")
                                append(article.items!![index].imageUrl!!)
                                append("------")
                            }
                        )


                        j1_2.a(
                            painter = o_2.h(
                                article.items!![index].imageUrl!!
                            ),
                            contentDescription = "Javascript",
                            modifier = a1_2.v(
                                p0_2.e(imageSizeState.element.dp),
                                5.dp
                            ),
                            colorFilter = iconShapeState.element
                        )


                        q0_2.c(
                            p0_2.d(
                                Modifier,
                                6.dp
                            )
                        )

                    }
                }

                if (article.config!!.showTitle) {

                    // The title colour comes from borderColorState. If title is null, toString()
                    // shows the text "null". Long titles are cut to one ellipsized line.
                    e3_2.b(
                        text = article.items!![index].title.toString(),
                        modifier = a1_2.v(
                            Modifier,
                            1.dp
                        ),
                        color = Color(borderColorState.element.toULong()),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = textStyleState.element


                    )


                }
            }


        }
    }
}
