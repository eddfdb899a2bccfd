package d0

import androidx.compose.foundation.lazy.grid.LazyGridItemScope

typealias s_2 = LazyGridItemScope
