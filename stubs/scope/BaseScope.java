// Stands in for compose-foundation's PressGestureScope; no members are called.
package scope;

public interface BaseScope {
}
