// Stands in for compose-foundation's MutableInteractionSource under its renamed name: a = emit.
package v

interface f_2 {
    suspend fun a(interaction: Any)
}
