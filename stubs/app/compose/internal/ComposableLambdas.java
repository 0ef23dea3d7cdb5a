// Stands in for compose-runtime's ComposableLambdaKt under a renamed name: rememberLambda(key,
// block, composer) is composableLambda(composer, key, true, block), the remembered tracked lambda.
package app.compose.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableLambdas {
    private ComposableLambdas() {}

    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.composableLambda(composer, key, true, block);
    }
}
