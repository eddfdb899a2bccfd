package ea

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object q0_2 {
    @Composable
    fun c(modifier: Modifier) = Spacer(modifier)
}
