/*
 * Lays out an ArticleState as a two-column tile grid or a single row. Each builds one item
 * renderer per composition and calls it once per index with the item scope. The renderers are
 * given the state, the colours as the Long form of Color's packed value, and holders. The list
 * reads items from the state, so assigning new items recomposes it.
 */
package app.feed

import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

/**
 * Shared by both lists: Selected marks the chosen item and Default the rest; ArticleTest compares
 * drawn pixels against the same Selected value.
 */
private val Selected = Color(0xFF0D47A1).value.toLong()
private val Default = Color(0xFF424242).value.toLong()

/** The articles as tiles, two a line; the selected tile takes the selected colours. */
@Composable
fun ArticleImageGrid(article: ArticleState) {
    val tile = ArticleImageItem(
        Ref.LongRef(), article, Selected, Default,
        Ref.LongRef(), Selected, Color(0xFFBDBDBD).value.toLong(),
        Ref.ObjectRef<Brush?>(), Brush.verticalGradient(listOf(Color(0xFFBBDEFB), Color(0xFF90CAF9))),
        Brush.verticalGradient(listOf(Color.White, Color(0xFFF5F5F5))),
        Ref.LongRef(), Selected, Default,
        Ref.ObjectRef<ColorFilter?>(),
        Ref.ObjectRef<Shape>().apply { element = RoundedCornerShape(8.dp) },
        Ref.FloatRef().apply { element = 64f },
        Ref.ObjectRef<TextStyle>().apply { element = TextStyle.Default }
    )
    LazyVerticalGrid(GridCells.Fixed(2)) {
        // A null items list gives a count of zero, so the grid draws nothing; five items make
        // three lines, the last with one tile.
        items(article.items?.size ?: 0) { tile(this, it) }
    }
}

/** The articles in one row; the selected item takes the selected colour. */
@Composable
fun ArticleThumbnailRow(article: ArticleState) {
    val item = ArticleThumbnailItem(
        article, Ref.LongRef(), Selected, Default,
        Ref.LongRef(), Selected, Default, Ref.ObjectRef<ColorFilter?>()
    )
    LazyRow {
        items(article.items?.size ?: 0) { item(this, it) }
    }
}
