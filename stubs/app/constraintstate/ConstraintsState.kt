// Stands in for androidx.work.impl.constraints.ConstraintsState under a renamed name.
package app.constraintstate

typealias ConstraintsState = androidx.work.impl.constraints.ConstraintsState
