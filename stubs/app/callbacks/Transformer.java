// Stands in for compose-ui-text FontFamilyResolver under a renamed name.
package app.callbacks;

import androidx.compose.runtime.State;

public interface Transformer {
    State<Object> resolve(TransformParams params);
}
