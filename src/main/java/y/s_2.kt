package y

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

object s_2 {
    fun c(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)
}
