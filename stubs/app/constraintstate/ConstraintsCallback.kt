// Stands in for androidx.work.impl.constraints.OnConstraintsStateChangedListener (onConstraintsStateChanged there).
package app.constraintstate

import app.workmodel.WorkSpecEntry

fun interface ConstraintsCallback {
    fun onConstraintsChanged(workSpec: WorkSpecEntry, state: ConstraintsState)
}
