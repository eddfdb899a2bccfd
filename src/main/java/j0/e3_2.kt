package j0

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

object e3_2 {
    @Composable
    fun b(
        text: String,
        modifier: Modifier = Modifier,
        color: Color,
        textAlign: TextAlign,
        overflow: TextOverflow,
        maxLines: Int,
        style: TextStyle
    ) = Text(text, modifier, color, textAlign = textAlign, overflow = overflow, maxLines = maxLines, style = style)
}
