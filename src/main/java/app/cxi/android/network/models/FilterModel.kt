package app.cxi.android.network.models

import data.FilterRepository.SortOption

/** The chosen filter: categories, tags and sort. */
data class FilterModel(val categories: List<String>, val tags: List<String>, val sort: SortOption?)
