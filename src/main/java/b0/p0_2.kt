package b0

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object p0_2 {
    fun b(modifier: Modifier): Modifier = modifier.fillMaxWidth()

    fun e(size: Dp): Modifier = Modifier.size(size)

    fun d(modifier: Modifier, height: Dp): Modifier = modifier.height(height)
}
