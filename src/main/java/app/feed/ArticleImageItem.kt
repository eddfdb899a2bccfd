/*
 * Draws one cell of a lazy grid of article items: a padded, bordered and shaped box holding an
 * optional image and an optional one-line title, which runs ArticleImageClick for its index when
 * tapped. For each visual property the constructor takes a selected value, a default value and a
 * Ref holder. invoke compares article.selectedIndex with the cell's index, writes the chosen
 * values into the holders, and then reads them back while drawing. The holders come from the
 * caller, so anyone else holding them sees what the latest composed cell wrote. shapeState,
 * imageSizeState and textStyleState are only read here.
 */
package app.feed

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter

import kotlin.jvm.internal.Ref

/**
 * The colour fields are Longs passed through toULong() into Color(ULong), so they must hold
 * Compose's packed Color.value bits, such as Color.Red.value.toLong(), and not a plain 0xAARRGGBB
 * integer.
 */
class ArticleImageItem(
    val titleColorState: Ref.LongRef,
    val article: ArticleState,
    val selectedTitleColor: Long,
    val defaultTitleColor: Long,
    val borderColorState: Ref.LongRef,
    val selectedBorderColor: Long,
    val defaultBorderColor: Long,
    val backgroundState: Ref.ObjectRef<Brush?>,
    val selectedBackground: Brush?,
    val defaultBackground: Brush,
    val tintColorState: Ref.LongRef,
    val selectedTintColor: Long,
    val defaultTintColor: Long,
    val colorFilterState: Ref.ObjectRef<ColorFilter?>,
    val shapeState: Ref.ObjectRef<Shape>,
    val imageSizeState: Ref.FloatRef,
    val textStyleState: Ref.ObjectRef<TextStyle>
) {

    /**
     * Composed once per grid cell with its index. article.items and article.config must be
     * non-null and index must lie inside items, because both are read with !! and list indexing.
     */
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The selected item gets its own colours, the others the defaults
        titleColorState.element = if (article.selectedIndex == index)
            selectedTitleColor
        else
            defaultTitleColor
        borderColorState.element = if (article.selectedIndex == index)
            selectedBorderColor
        else
            defaultBorderColor

        // If selectedBackground is null, a selected cell keeps defaultBackground. Either way a
        // non-null brush is stored, which the !! read in the Box modifier depends on.
        backgroundState.element = if (article.selectedIndex == index && selectedBackground != null)
            selectedBackground
        else
            defaultBackground
        tintColorState.element =
            if (article.selectedIndex == index)
                selectedTintColor
            else
                defaultTintColor

        // The tint colour is taken from tintColorState, so the icon follows the selected or default
        // value set just above.
        if (article.items!![index].tintImage)
            // ColorFilter.tint uses SrcIn blending by default, so the image keeps its alpha shape
            // but is filled with the tint colour. A null filter draws the image with its own
            // colours.
            colorFilterState.element = ColorFilter.tint(Color(tintColorState.element.toULong()))
        else
            colorFilterState.element = null


        // The border and the background both use shapeState, so they share one outline. A tap
        // is handled by ArticleImageClick for this index.
        Box(
            modifier = Modifier
                .padding(8.dp)
                .then(b0.g_2(false))
                .border(
                    1.dp,
                    Color(borderColorState.element.toULong()),
                    shapeState.element
                )
                .background(
                    backgroundState.element!!,
                    shapeState.element
                )
                .clip(shapeState.element)
                .clickable(
                    onClick = ArticleImageClick(
                        article,
                        index
                    )
                )
        ) {

            // The 8dp padding sits outside the border. clip comes after border and background, so
            // this column and the click ripple are cut to shapeState's outline. The column's own
            // 5dp padding keeps its content off the border.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(5.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image is drawn only when showImage is set and the URL is non-null. URLs that
                // end with "/" are not drawn.
                if (article.config!!.showImage && article.items!![index].imageUrl != null) {
                    if (!article.items!![index].imageUrl!!.endsWith("/")) {
                        // Logs the full URL under the tag "Base Library" on every composition that
                        // reaches this branch.
                        Log.d(
                            "Base Library",
                            buildString {
                                append("Image Url---- ")
                                append(article.items!![index].imageUrl!!)
                                append("------")
                            }
                        )


                        // The picture is loaded from the URL and drawn in a square of
                        // imageSizeState dp. For example, 48f gives a 48dp box, and the inner 5dp
                        // padding leaves 38dp for the picture.
                        Image(
                            painter = rememberAsyncImagePainter(
                                article.items!![index].imageUrl!!
                            ),
                            contentDescription = "Javascript",
                            modifier = Modifier
                                .size(imageSizeState.element.dp)
                                .padding(5.dp),
                            colorFilter = colorFilterState.element
                        )


                        // The 6dp gap exists only when an image is drawn, so without an image the
                        // title starts at the top of the centred column.
                        Spacer(
                            Modifier.height(6.dp)
                        )

                    }
                }

                // The title flag is independent of the image flag. With both flags off, the cell
                // is an empty bordered box that can still be tapped.
                if (article.config!!.showTitle) {

                    // The title colour comes from titleColorState. If title is null, toString()
                    // shows the text "null". Long titles are cut to one ellipsized line.
                    Text(
                        text = article.items!![index].title.toString(),
                        modifier = Modifier.padding(1.dp),
                        color = Color(titleColorState.element.toULong()),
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
