// Stands in for a renamed view model whose field b is the coroutine context its work runs in.
package androidx.lifecycle;

import kotlin.coroutines.CoroutineContext;

public class J_2 extends ViewModel {
    public CoroutineContext b;
}
