// Stands in for kotlin.LazyThreadSafetyMode under a renamed name.
package base

typealias LazyMode = kotlin.LazyThreadSafetyMode
