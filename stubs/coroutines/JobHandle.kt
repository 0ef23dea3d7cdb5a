// Stands in for kotlinx.coroutines.Job under a renamed name.
package coroutines

typealias JobHandle = kotlinx.coroutines.Job
