// Stands in for kotlinx-coroutines' SharingStarted companion under a renamed name: create(0) is
// Eagerly, 1 Lazily, 2 WhileSubscribed() (the companion's order).
package app.flow

import kotlinx.coroutines.flow.SharingStarted

object SharingStartedFactory {
    @JvmStatic
    fun create(kind: Int): SharingStarted = when (kind) {
        0 -> SharingStarted.Eagerly
        1 -> SharingStarted.Lazily
        else -> SharingStarted.WhileSubscribed()
    }
}
