// Runs the app against the stand-in backend (the README's start command): Backend on loopback,
// MainActivity under Robolectric, a click on the first category; then it prints the texts that
// the screen shows and saves target/screen.png. Surefire runs it only when named (-Dtest=StartApp).
package stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConstants
import app.cxi.android.MainActivity
import app.cxi.android.R
import coil.Coil
import coil.ImageLoader
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import support.awaitMain

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun run() {
        val server = Backend().start()
        AppConstants.baseUrl = server.url("/").toString()
        // A software canvas draws no hardware bitmaps, Coil's default
        Coil.setImageLoader(ImageLoader.Builder(RuntimeEnvironment.getApplication()).allowHardware(false).build())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val categories = activity.findViewById<RecyclerView>(R.id.category_list)
        awaitMain { categories.findViewHolderForAdapterPosition(0) != null }
        categories.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.lay_menu_categ_name).performClick()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Images load once they are drawn, as a screen's frames would draw them
        repeat(2) {
            val settled = System.currentTimeMillis() + 1500
            awaitMain { System.currentTimeMillis() > settled }
            root.draw(Canvas(bitmap))
        }
        println("Views: " + texts(root).filter { it.isNotBlank() })
        println("Compose: " + rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
            .fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() })
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screen.png")
        server.shutdown()
    }
}
