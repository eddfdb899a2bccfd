package androidx.fragment.app

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object a1_2 {
    /** Padding on all sides. */
    fun v(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)
}
