/*
 * Holds filter screen state in four LiveData holders; each setter launches on viewModelScope and
 * either writes the value itself or hands this ViewModel to a small helper whose run() writes the
 * matching LiveData.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cxi.android.network.models.FilterModel
import kotlinx.coroutines.launch
import data.FilterRepository.SortOption

class FilterViewModel : ViewModel() {

    val categoriesLiveData = MutableLiveData<ArrayList<String>?>()
    val tagsLiveData = MutableLiveData<ArrayList<String>?>()
    val filterLiveData = MutableLiveData<FilterModel?>()
    val latestSortLiveData = MutableLiveData<SortOption?>()

    fun latestSort(sort: SortOption) {
        // viewModelScope runs on the main dispatcher, which setting LiveData.value requires.
        viewModelScope.launch {
            latestSortLiveData.value = sort
        }
    }

    fun categoriesList(categories: ArrayList<String>) {
        viewModelScope.launch { CategoriesListCoroutine(this@FilterViewModel, categories).run() }
    }

    fun tagsList(tags: ArrayList<String>) {
        viewModelScope.launch { TagsListCoroutine(this@FilterViewModel, tags).run() }
    }

    fun applyFilter(model: FilterModel?) {
        viewModelScope.launch { ApplyFilterCoroutine(this@FilterViewModel, model).run() }
    }

}
