/*
 * Holds the data behind the article lists. Each ArticleItem is one entry, and ArticleState keeps
 * the entries and the selection as Compose state. ArticleImageClick is the tap handler: it updates
 * the selection and reports the index.
 */
package app.feed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle

/** One article, post or tag as the feed shows it; id is what the start loads it by. */
class ArticleItem(
    val title: String?,
    val imageUrl: String? = null,
    val tintImage: Boolean = false,
    val preselected: Int = 0,
    val id: String? = null
)

class ArticleConfig(val showImage: Boolean, val showTitle: Boolean)

class ArticleStyles(val itemText: TextStyle)

/** What a tile grid or a row of articles shows; selectedIndex and items are Compose state, so changes redraw. */
class ArticleState(
    items: List<ArticleItem>? = null,
    val config: ArticleConfig? = ArticleConfig(showImage = true, showTitle = true),
    val styles: ArticleStyles = ArticleStyles(TextStyle.Default)
) {
    var items by mutableStateOf(items)
    /**
     * -1 means nothing is selected; otherwise it is an index into items, not an id.
     */
    var selectedIndex by mutableIntStateOf(-1)

    /** Told the index of each tapped item. */
    var listener: ((Int) -> Unit)? = null
}

/** A tap on a tile or a row item selects it and tells the listener. */
class ArticleImageClick(private val article: ArticleState, private val index: Int) : () -> Unit {
    /**
     * The selection is set before the listener runs, so a listener that reads selectedIndex sees
     * the tapped index.
     */
    override fun invoke() {
        article.selectedIndex = index
        article.listener?.invoke(index)
    }
}

typealias ArticleThumbnailClick = ArticleImageClick
