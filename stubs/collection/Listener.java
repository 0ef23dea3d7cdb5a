// Stands in for an unidentified event listener.
package collection;

public interface Listener {
    void onEvent(Object event);
}
