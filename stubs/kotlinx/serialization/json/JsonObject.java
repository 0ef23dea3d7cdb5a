// Stands in for kotlinx.serialization.json JsonObject's toString entry lambda (kotlinx.serialization
// is not on the class path): "key":value.
package kotlinx.serialization.json;

import java.util.Map;

public final class JsonObject {
    private JsonObject() {}

    public static String b(Map.Entry entry) {
        return "\"" + entry.getKey() + "\":" + entry.getValue();
    }
}
