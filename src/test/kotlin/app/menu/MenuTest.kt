/*
 * Checks the menu adapters and the custom page view in a bare activity. Category rows show titles
 * and arrows and report clicks. The page tree shows depth and plain titles and sends nested clicks
 * to one handler. The page view shows its block and reports link and pill clicks. Titles with
 * markup are shown without it, while listeners receive the raw title.
 */
package app.menu

import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cxi.android.R
import com.appmysite.baselibrary.custompages.AMSCustomPageView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import page.PageItem

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Measures at 480 wide with an unspecified height, then lays out at 480 by 2000, so rows get
     * view holders without waiting for a layout pass.
     */
    private fun show(adapter: RecyclerView.Adapter<*>): RecyclerView {
        val list = RecyclerView(rule.activity).apply { layoutManager = LinearLayoutManager(context) }
        list.adapter = adapter
        rule.activity.setContentView(list)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 480, 2000)
        return list
    }

    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * About has two nested levels and Contact an empty child list, which covers the arrow, the
     * depth prefixes and a row with nothing below it.
     */
    private val tree = listOf(
        MenuItem("<b>About</b>", listOf(MenuItem("Team", listOf(MenuItem("Jobs"))))),
        MenuItem("Contact", emptyList())
    )

    @Test
    fun categoryRowsShowTitlesArrowsAndReachTheListener() {
        val clicks = mutableListOf<String>()
        val adapter = CategoryMenuAdapter(rule.activity, tree)
        adapter.listener = object : MenuListener {
            override fun onItemClick(position: Int, item: MenuItem) { clicks += "row $position" }
            override fun onArrowClick(position: Int, item: MenuItem) { clicks += "arrow $position ${item.title}" }
        }
        val list = show(adapter)
        assertEquals("Contact", row(list, 1).findViewById<TextView>(R.id.tv_menu_categ_name).text.toString())
        // The arrow is visible for About, which has children, and gone for Contact's empty list.
        assertEquals(View.VISIBLE, row(list, 0).findViewById<View>(R.id.dataItemArrow).visibility)
        assertEquals(View.GONE, row(list, 1).findViewById<View>(R.id.dataItemArrow).visibility)
        row(list, 1).findViewById<View>(R.id.lay_menu_categ_name).performClick()
        row(list, 0).findViewById<View>(R.id.dataItemArrow).performClick()
        // Listeners get the raw title, markup included.
        assertEquals(listOf("row 1", "arrow 0 <b>About</b>"), clicks)
    }

    @Test
    fun pageTreeShowsDepthAndPlainTitlesAndNestedClicksReachTheHandler() {
        val clicked = mutableListOf<String?>()
        val adapter = PageMenuAdapter(tree, rule.activity, 0) { clicked += it.title }
        val list = show(adapter)
        val about = row(list, 0)
        assertEquals("About", about.findViewById<TextView>(R.id.tv_menu_item_name).text.toString())
        val team = row(about.findViewById(R.id.menu_sub_recycler), 0)
        // Each nesting level adds a "- " prefix, so depth one gives "- Team" and depth two "- -
        // Jobs".
        assertEquals("- Team", team.findViewById<TextView>(R.id.tv_menu_item_name).text.toString())
        val jobs = row(team.findViewById(R.id.menu_sub_recycler), 0)
        assertEquals("- - Jobs", jobs.findViewById<TextView>(R.id.tv_menu_item_name).text.toString())
        jobs.performClick()
        row(list, 1).performClick()
        assertEquals(listOf("Jobs", "Contact"), clicked)
        // Rebinding the About holder to Contact hides the sub-list, so a recycled row does not
        // keep the old children visible.
        adapter.onBindViewHolder(list.findViewHolderForAdapterPosition(0)!!, 1)
        assertEquals(View.GONE, about.findViewById<View>(R.id.menu_sub_recycler).visibility)
    }

    private fun pageView(): Pair<AMSCustomPageView, MutableList<String?>> {
        val clicked = mutableListOf<String?>()
        val view = AMSCustomPageView(rule.activity).apply { listener = { clicked += it.title } }
        rule.runOnUiThread { rule.activity.setContentView(view) }
        return view to clicked
    }

    @Test
    fun customPageShowsItsBlockAndLinkAndPillClicksReachTheListener() {
        val (view, clicked) = pageView()
        view.pages = arrayListOf<PageItem>(MenuItem("Home"), MenuItem("Shop"))
        view.page = PageData("Welcome", "Sub", "Foot", null, arrayListOf(MenuItem("<i>Link</i>"), MenuItem("Other")))
        // Pills show titles with two spaces on each side, so Shop is matched padded.
        listOf("Welcome", "Sub", "Foot", "  Shop  ").forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("Link").performClick()
        rule.onNodeWithText("  Shop  ").performClick()
        // The link shows as Link but reports its raw title; the pill reports its page.
        assertEquals(listOf("<i>Link</i>", "Shop"), clicked)
    }

    @Test
    fun emptyPartsOfAPageAreSkipped() {
        val (view, _) = pageView()
        view.page = PageData("", null, "Foot", null, null)
        rule.onNodeWithText("Foot").assertExists()
        // An empty title leaves no text node at all rather than an empty one.
        rule.onNodeWithText("", substring = false).assertDoesNotExist()
        view.page = PageData("Title", null, null, null, arrayListOf(MenuItem(null)))
        // A null link title is shown as the text null.
        rule.onNodeWithText("null").assertExists()
        // Setting a new page replaces the block, so the old footer disappears.
        rule.onNodeWithText("Foot").assertDoesNotExist()
    }
}
