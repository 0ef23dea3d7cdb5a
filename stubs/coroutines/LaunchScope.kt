// Stands in for kotlinx.coroutines.CoroutineScope under a renamed name.
package coroutines

typealias LaunchScope = kotlinx.coroutines.CoroutineScope
