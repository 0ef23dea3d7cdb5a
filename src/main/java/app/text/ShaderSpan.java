/*
 * Text span that applies an alpha and a shader built from a brush. The shader comes from derived
 * state over a lambda that is given this span. sizeState is mutable snapshot state with structural
 * equality, so writing an equal size does not invalidate readers.
 */
package app.text;

import B.i;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import androidx.compose.ui.text.platform.AndroidTextPaint_androidKt;

import X.e_2;

import Y.l_2;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class ShaderSpan extends CharacterStyle implements UpdateAppearance {

    public final l_2 brush;
    public final float alpha;

    public final MutableState sizeState;
    public final State shaderLazy;

    public ShaderSpan(l_2 brush, float alpha) {
        this.brush = brush;
        this.alpha = alpha;
        this.sizeState = SnapshotStateKt.mutableStateOf(new e_2(9205357640488583168L), SnapshotStateKt.structuralEqualityPolicy());
        // derivedStateOf caches its result and recomputes only when snapshot state read during its
        // last computation changes.
        this.shaderLazy = SnapshotStateKt.derivedStateOf(new i(6, this));
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        AndroidTextPaint_androidKt.setAlpha(textPaint, this.alpha);
        // Reading the derived value here returns the cached shader unless its inputs changed; the
        // cast also accepts null.
        textPaint.setShader((Shader) this.shaderLazy.getValue());
    }
}
