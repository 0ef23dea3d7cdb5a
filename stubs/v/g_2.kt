// Stands in for compose-foundation's PressInteraction.Cancel under its renamed name.
package v

class g_2(@JvmField val press: h_2)
