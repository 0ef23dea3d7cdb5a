/*
 * A single Sink whose emit behaviour is chosen by the integer kind, while target and arg hold what
 * that kind needs: a downstream sink, predicate, action, filter value, callback or ref. Kinds 0
 * and 1 throw AbortException carrying this step, so an enclosing collector can end collection
 * early. Kind 2 runs an action before forwarding, 3 emits START once, 4 filters by address, 5
 * builds a SelectionState, and any other kind reports state to a callback.
 */
package app.flow

import app.constraintstate.ConstraintsCallback
import app.constraintstate.ConstraintsState
import app.flowinternal.AbortException
import app.selection.SelectionOption
import app.selection.SelectionSource
import app.selection.SelectionState
import app.workmodel.WorkSpecEntry
import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.SharingCommand

class FlowStep : Sink {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?
    @JvmField
    val arg: Any?

    constructor(sink: Sink, arg: Any?, kind: Int) {
        this.kind = kind
        this.target = sink
        this.arg = arg
    }

    constructor(sink: Sink, action: suspend (Any?) -> Unit) {
        this.kind = 2
        this.target = sink
        this.arg = action
    }

    /**
     * The argument order differs from the first constructor; the fallback branch of emit expects a
     * WorkSpecEntry as target and a ConstraintsCallback as arg.
     */
    constructor(arg: Any?, kind: Int, target: Any?) {
        this.kind = kind
        this.arg = arg
        this.target = target
    }

    /**
     * The BooleanRef in arg latches, so START goes out only on the first positive count; zero,
     * negative and later counts do nothing.
     */
    suspend fun startCollecting(count: Int) {
        if (count > 0) {
            val started = this.arg as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                val sink = this.target as Sink
                sink.emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                val predicate = this.arg as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (this.target as Sink).emit(value)
                } else {
                    // Stops the upstream at the first rejected value; the exception carries this
                    // step so the catching collector can tell its own abort from another's.
                    throw AbortException(this)
                }
            }
            1 -> {
                val predicate = this.arg as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    val ref = this.target as Ref.ObjectRef<Any?>
                    ref.element = value
                    // Keeps the first matching value in the ObjectRef and aborts, so later values
                    // are never checked; non-matching values are dropped silently.
                    throw AbortException(this)
                }
            }
            2 -> {
                val sink = this.target as Sink
                val action = this.arg as suspend (Any?) -> Unit
                action(value)
                sink.emit(value)
            }
            3 -> startCollecting((value as Number).toInt())
            4 -> {
                val sink = this.target as Sink
                val items = value as List<*>
                val arrayList = ArrayList<Any?>()
                // Keeps items whose address equals arg, e.g. addresses A, B, A with arg A emit a
                // two-item list; an empty input emits an empty list.
                for (q in items) {
                    if ((q as RcuCurrent).address == this.arg as String) {
                        arrayList.add(q)
                    }
                }
                sink.emit(arrayList)
            }
            5 -> {
                val selection = this.arg as SelectionSource
                val sink = this.target as Sink
                val num = value as Int?
                val intValue = if (num != null) {
                    num
                } else {
                    // A null value falls back to the stored selection, then to the first option's
                    // value.
                    selection.preferences.loadSelected() ?: (selection.options.first() as SelectionOption).value
                }
                sink.emit(SelectionState(selection.options, intValue))
            }
            else -> {
                val state = value as ConstraintsState
                val callback = this.arg as ConstraintsCallback
                callback.onConstraintsChanged(this.target as WorkSpecEntry, state)
            }
        }
    }
}
