// Stands in for kotlin.coroutines.Continuation under a renamed name.
package suspension

typealias SuspendedCall = kotlin.coroutines.Continuation<Any?>
