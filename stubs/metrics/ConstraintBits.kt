// Stands in for compose ui-unit's Constraints getters under a renamed name (the packed Long).
package metrics

import androidx.compose.ui.unit.Constraints

object ConstraintBits {
    @JvmStatic
    fun widthOf(constraints: Long): Int = Constraints(constraints).minWidth

    @JvmStatic
    fun heightOf(constraints: Long): Int = Constraints(constraints).minHeight
}
