/*
 * Drives the whole start screen against a Backend server started for each test. It points
 * AppConstants.baseUrl at the server, builds the activity and waits for the loaded lists. It then
 * clicks a category, a post, a page link and a category arrow, checking what each shows.
 */
package app.cxi.android

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.Backend
import support.awaitMain

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * Started when the test class is instantiated and shut down after each test, so every test
     * gets its own server.
     */
    private val server = Backend().start()

    @After
    fun stop() = server.shutdown()

    private fun row(activity: MainActivity, list: Int, position: Int) =
        activity.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    private fun see(text: String) = awaitMain { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun startLoadsTheBackendAndOpensWhatIsClicked() {
        // Must run before the activity is built, since the view model's client reads baseUrl when
        // it is first created.
        AppConstants.baseUrl = server.url("/").toString()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitMain { activity.findViewById<RecyclerView>(R.id.page_list).adapter != null }
        see("Travel")
        // Page pills show their titles padded with two spaces, so the pill is matched with the
        // padding.
        see("  Contact  ")
        assertEquals("Sport", text(row(activity, R.id.category_list, 1), R.id.tv_menu_categ_name))
        assertEquals("About us", text(row(activity, R.id.page_list, 0), R.id.tv_menu_item_name))

        row(activity, R.id.category_list, 1).findViewById<View>(R.id.lay_menu_categ_name).performClick()
        see("Cup final")
        rule.onNodeWithText("Cup final").performClick()
        awaitMain { activity.title == "Cup final" }

        val about = row(activity, R.id.page_list, 0)
        about.findViewById<RecyclerView>(R.id.menu_sub_recycler).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        see("Jobs")
        row(activity, R.id.category_list, 0).findViewById<View>(R.id.dataItemArrow).performClick()
        // runCatching covers the moment when the old rows are gone and the new adapter has not
        // laid out yet, when the row lookup throws.
        awaitMain { runCatching { text(row(activity, R.id.category_list, 0), R.id.tv_menu_categ_name) }.getOrNull() == "World" }
    }
}
