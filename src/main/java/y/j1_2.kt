package y

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

object j1_2 {
    @Composable
    fun a(painter: Painter, contentDescription: String?, modifier: Modifier, colorFilter: ColorFilter?) =
        Image(painter, contentDescription, modifier, colorFilter = colorFilter)
}
