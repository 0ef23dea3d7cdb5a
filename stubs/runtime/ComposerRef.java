// Stands in for androidx.compose.runtime.Composer as the text composables' composer argument; no members are called.
package runtime;

public interface ComposerRef {
}
