package b1

import androidx.compose.ui.graphics.Color

object d0_2 {
    /** The sub-page links' background: the page shows through. */
    val c = Color.Transparent
}
