package androidx.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter

object o_2 {
    /** A painter that loads the image at url. */
    @Composable
    fun h(url: String): Painter = rememberAsyncImagePainter(url)
}
