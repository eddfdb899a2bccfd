/*
 * Checks the article lists in a bare activity. A tap colours the tapped tile and reaches the
 * listener, and a preselected row item holds the selection only until a tap. Images are drawn only
 * where the config and the URL allow. Colour checks render the window into a bitmap, so the test
 * runs with native graphics.
 */
package app.feed

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.assertCountEquals
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArticleTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Every state built by state() appends tapped indices here, so one list records all the taps
     * in a test.
     */
    private val taps = mutableListOf<Int>()

    private fun state(vararg items: ArticleItem, showImage: Boolean = false) =
        ArticleState(items.toList(), ArticleConfig(showImage, showTitle = true)).apply { listener = { taps += it } }

    /**
     * True if any pixel inside the node's window bounds exactly matches the colour; blended edge
     * pixels with other ARGB values do not count.
     */
    private fun hasColour(text: String, colour: Color): Boolean {
        val root = rule.activity.window.decorView
        // Drawn fresh on each call, so the check sees the current selection.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val box = rule.onNodeWithText(text).fetchSemanticsNode().boundsInWindow
        return (box.left.toInt() until box.right.toInt()).any { x ->
            (box.top.toInt() until box.bottom.toInt()).any { y -> bitmap.getPixel(x, y) == colour.toArgb() }
        }
    }

    @Test
    fun aTappedTileTakesTheSelectedColoursAndReachesTheListener() {
        val article = state(ArticleItem("First"), ArticleItem("Second"))
        rule.setContent { ArticleImageGrid(article) }
        // Same value as the lists' Selected colour; the two must change together.
        val selected = Color(0xFF0D47A1)
        // Before any tap selectedIndex is -1, so neither tile shows the colour.
        assertEquals(listOf(false, false), listOf("First", "Second").map { hasColour(it, selected) })
        rule.onNodeWithText("Second").performClick()
        assertEquals(listOf(false, true), listOf("First", "Second").map { hasColour(it, selected) })
        assertEquals(listOf(1), taps)
    }

    @Test
    fun aPreselectedRowItemTakesTheSelectionOnlyWhileNoneIsMade() {
        val article = state(ArticleItem("A"), ArticleItem("B", preselected = 1), ArticleItem("C", preselected = 1))
        rule.setContent { ArticleThumbnailRow(article) }
        rule.onNodeWithText("C").assertExists()
        // B and C both carry preselected 1, and the row starts with index 1 selected.
        assertEquals(1, article.selectedIndex)
        rule.onNodeWithText("A").performClick()
        // Lets the recomposition after the tap settle before the state is read.
        rule.waitForIdle()
        assertEquals(0, article.selectedIndex)
        assertEquals(listOf(0), taps)
    }

    @Test
    fun imagesAreDrawnOnlyWhenShownAndNotSkipped() {
        val url = "http://127.0.0.1:1/a.png"
        val hidden = state(ArticleItem("Off", url))
        val shown = state(ArticleItem("On", url), ArticleItem("Skipped", "http://127.0.0.1:1/"), showImage = true)
        rule.setContent {
            ArticleImageGrid(hidden)
            ArticleImageGrid(shown)
            ArticleThumbnailRow(state(ArticleItem("No URL"), showImage = true))
        }
        rule.onNodeWithText("Skipped").assertExists()
        rule.onNodeWithText("No URL").assertExists()
        // Only the On tile draws an image: Off is hidden by its config, Skipped's URL ends in a
        // slash, and No URL has none.
        rule.onAllNodesWithContentDescription("Javascript").assertCountEquals(1)
    }
}
