/*
 * Publishes a category list to FilterViewModel.categoriesLiveData without copying it.
 */
package viewmodel

class CategoriesListCoroutine(
    private val viewModel: FilterViewModel,
    private val categories: ArrayList<String>
) {
    fun run() {
        viewModel.categoriesLiveData.value = categories
    }
}
