// Stands in for the state of a selectable setting: the options and the selected value.
package app.selection

data class SelectionState(val options: List<SelectionOption>, val selected: Int)
