/*
 * Publishes a filter model to FilterViewModel.filterLiveData, asserting it non-null.
 */
package viewmodel

import app.cxi.android.network.models.FilterModel

class ApplyFilterCoroutine(
    private val viewModel: FilterViewModel,
    private val model: FilterModel?
) {
    fun run() {
        viewModel.filterLiveData.value = model!!
    }
}
