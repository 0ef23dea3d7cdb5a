// Stands in for one option of a selectable setting: its value.
package app.selection

open class SelectionOption(@JvmField val value: Int)
