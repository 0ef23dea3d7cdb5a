package app.text;

import B.i;

import F.G_2;
import F.m0_2;
import F.y_2;

import G0.j;

import X.e_2;

import Y.l_2;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class ShaderSpan extends CharacterStyle implements UpdateAppearance {

    public final l_2 brush;
    public final float alpha;

    public final m0_2 sizeState;
    public final G_2 shaderLazy;

    public ShaderSpan(l_2 brush, float alpha) {
        this.brush = brush;
        this.alpha = alpha;
        // sizeState starts from a fixed packed value given to e_2.
        this.sizeState = y_2.m(new e_2(9205357640488583168L));
        this.shaderLazy = y_2.h(new i(6, this));
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        j.b(textPaint, this.alpha);
        textPaint.setShader((Shader) this.shaderLazy.getValue());
    }
}
