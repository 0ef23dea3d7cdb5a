// Stands in for firebase-sessions SessionsDependencies under a renamed name: a is the instance, b reads
// the registered subscribers by name.
package D5;

import java.util.LinkedHashMap;
import java.util.Map;

public final class c_2 {
    public static final c_2 a = new c_2();

    public final Map<Object, Object> subscribers = new LinkedHashMap<>();

    private c_2() {}

    public Object b(Object continuation) {
        return subscribers;
    }
}
