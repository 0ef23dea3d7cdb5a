// Stands in for androidx.work.impl.model.WorkSpec under a renamed name.
package app.workmodel

typealias WorkSpecEntry = androidx.work.impl.model.WorkSpec
