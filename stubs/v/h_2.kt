// Stands in for compose-foundation's PressInteraction.Press under its renamed name: a is the packed press position.
package v

class h_2(@JvmField val a: Long)
