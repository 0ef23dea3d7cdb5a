// Stands in for compose-foundation's PressInteraction.Release under its renamed name.
package v

class i(@JvmField val press: h_2)
