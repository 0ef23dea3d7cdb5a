// Stands in for the stored choice of a selectable setting: null while nothing was chosen.
package app.selection

fun interface SelectionPreferences {
    fun loadSelected(): Int?
}
