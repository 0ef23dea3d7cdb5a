/*
 * Holds a coroutine context as a left-leaning chain: each node keeps the newest element, and left
 * holds everything added before it. get searches from newest to oldest and returns the first
 * match. fold visits oldest first. minusKey rebuilds only the nodes above the removed element.
 * equals compares chains as sets of elements.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
    val element: Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {
    /**
     * Folding left first means the operation sees elements oldest to newest.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun <E : Element> get(key: Key<E>): E? {
        // Walks the chain in a loop rather than recursing, so long chains do not deepen the stack.
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun minusKey(key: Key<*>): CoroutineContext {
        // The matching element is dropped by returning the chain beneath it.
        this.element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // The key was absent, so the same instance is returned unchanged.
            newLeft === left -> this
            // With only this element left, it is returned alone rather than wrapped.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false

        // both chains must hold the same number of elements
        var otherSize = 2
        // Counting starts at 2 because every node holds its element plus a non-empty left; each
        // further CombinedContext in the chain adds one.
        var otherCur: CombinedContext = other
        while (true) {
            otherCur = otherCur.left as? CombinedContext ?: break
            otherSize++
        }
        var thisSize = 2
        var thisCur: CombinedContext = this
        while (true) {
            thisCur = thisCur.left as? CombinedContext ?: break
            thisSize++
        }
        if (otherSize != thisSize) return false

        // With equal sizes and unique keys per context, finding every element of this in other
        // proves the two contexts are equal.
        var cur = this
        while (true) {
            if (other[cur.element.key] != cur.element) return false
            val next = cur.left
            if (next !is CombinedContext) {
                // The tail of the chain is a single Element.
                next as Element
                return other[next.key] == next
            }
            cur = next
        }
    }

    /**
     * Summing element hashes makes the hash independent of order, matching equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    /**
     * Joins elements oldest first, for example "[A, B]".
     */
    override fun toString(): String =
        "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
}
