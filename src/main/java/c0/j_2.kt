package c0

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object j_2 {
    fun j(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
