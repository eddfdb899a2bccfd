/*
 * Wraps Compose's experimental FlowRow behind a fixed parameter list, so callers need no opt-in of
 * their own.
 */
package widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * alignment places a line's children when they leave room, so End pushes a short last line right;
 * content runs outside FlowRowScope.
 */
object FlowLayout {
    /** Children in lines that wrap, spacing apart within a line and lineSpacing between lines. */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun FlowRow(
        modifier: Modifier,
        alignment: Alignment.Horizontal,
        spacing: Dp,
        lineSpacing: Dp,
        content: @Composable () -> Unit
    ) = androidx.compose.foundation.layout.FlowRow(
        modifier,
        Arrangement.spacedBy(spacing, alignment),
        Arrangement.spacedBy(lineSpacing)
    ) { content() }
}
