// Stands in for kotlinx.coroutines.flow.SharingCommand under a renamed name.
package app.flow

typealias ShareCommand = kotlinx.coroutines.flow.SharingCommand
