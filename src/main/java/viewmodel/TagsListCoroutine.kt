/*
 * Publishes a tag list to FilterViewModel.tagsLiveData, passing the same list instance.
 */
package viewmodel

class TagsListCoroutine(
    private val viewModel: FilterViewModel,
    private val tags: ArrayList<String>
) {
    fun run() {
        viewModel.tagsLiveData.value = tags
    }
}
