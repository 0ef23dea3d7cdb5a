// Stands in for compose ui-text's FontFamily.Resolver; no members are called.
package app.callbacks;

public interface FontLoader {
}
