package b0

import androidx.compose.foundation.layout.Arrangement

object d_2 {
    /** The vertical arrangement of the page and article columns. */
    val d: Arrangement.Vertical = Arrangement.Center
}
