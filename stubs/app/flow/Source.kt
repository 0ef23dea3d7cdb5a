// Stands in for kotlinx.coroutines.flow.Flow under a renamed name.
package app.flow

typealias Source = kotlinx.coroutines.flow.Flow<Any?>
