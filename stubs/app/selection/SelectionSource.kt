// Stands in for a selectable setting: its options (the first is the default) and its stored choice.
package app.selection

class SelectionSource(@JvmField val options: List<SelectionOption>, @JvmField val preferences: SelectionPreferences)
