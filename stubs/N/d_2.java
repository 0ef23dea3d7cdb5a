// Stands in for compose-runtime's ComposableLambdaKt under a renamed name: e(key, block, composer) is
// composableLambda(composer, key, true, block), the remembered tracked composable lambda.
package N;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class d_2 {
    private d_2() {}

    public static ComposableLambda e(int key, Object block, Composer composer) {
        return ComposableLambdaKt.composableLambda(composer, key, true, block);
    }
}
