// Stands in for compose-ui-text TypefaceRequest under a renamed name.
package app.callbacks;

/**
 * Equality is identity here; compose-ui-text's TypefaceRequest, a data class, compares all five
 * fields.
 */
public final class TransformParams {
    public final Object fontFamily;
    public final Object weight;
    public final Object style;
    public final Object synthesis;
    public final Object cacheKey;

    public TransformParams(Object fontFamily, Object weight, Object style, Object synthesis, Object cacheKey) {
        this.fontFamily = fontFamily;
        this.weight = weight;
        this.style = style;
        this.synthesis = synthesis;
        this.cacheKey = cacheKey;
    }
}
