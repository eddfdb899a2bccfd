package b0

import androidx.compose.ui.Modifier

/** A modifier element that leaves layout and drawing as they are. */
data class g_2(val enabled: Boolean) : Modifier.Element
