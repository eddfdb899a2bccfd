package c0

import androidx.compose.foundation.lazy.LazyItemScope

typealias f_2 = LazyItemScope
