/*
 * Namespace for SortOption, the sort orders a FilterModel can carry.
 */
package data

object FilterRepository {
    enum class SortOption { LATEST, OLDEST }
}
