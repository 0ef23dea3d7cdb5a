// Stands in for kotlin.coroutines.Continuation under its renamed name.
package e6;

import kotlin.coroutines.Continuation;

public interface c_2 extends Continuation<Object> {
}
