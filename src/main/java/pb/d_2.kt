package pb

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape

object d_2 {
    /** Background with brush and shape; defaults is the mask of defaulted arguments (4: alpha). */
    @Suppress("UNUSED_PARAMETER")
    fun b(modifier: Modifier, brush: Brush, shape: Shape, defaults: Int): Modifier =
        modifier.background(brush, shape)
}
