/*
 * PageItem is another name for MenuItem, so pages and menu entries share one type.
 */
package page

typealias PageItem = app.menu.MenuItem
