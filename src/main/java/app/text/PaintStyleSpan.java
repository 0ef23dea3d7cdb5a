/*
 * Text span that sets a TextPaint to fill or stroke from a c_2 value each time text is drawn.
 * f_2.b selects FILL. A g_2 selects STROKE and also copies its width, miter, join and cap onto the
 * paint. Any other value throws NoWhenBranchMatchedException.
 */
package app.text;

import kotlin.NoWhenBranchMatchedException;

import a0.c_2;
import a0.f_2;
import a0.g_2;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import p6.j;

public final class PaintStyleSpan extends CharacterStyle implements UpdateAppearance {

    public final c_2 style;

    public PaintStyleSpan(c_2 style) {
        this.style = style;
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        // With a null paint there is nothing to update, so the method returns without effect.
        if (textPaint != null) {
            c_2 uiStyle = this.style;
            Paint.Style paintStyle;
            if (j.a(uiStyle, f_2.b)) {
                paintStyle = Paint.Style.FILL;
            } else {
                if (!(uiStyle instanceof g_2)) {
                    throw new NoWhenBranchMatchedException();
                }

                // The stroke branch sets the style itself and returns early, since it also clears
                // the path effect; only the fill branch reaches the setStyle at the end.
                paintStyle = Paint.Style.STROKE;
                textPaint.setStyle(paintStyle);
                g_2 strokeStyle = (g_2) uiStyle;
                textPaint.setStrokeWidth(strokeStyle.b);
                textPaint.setStrokeMiter(strokeStyle.c);

                Paint.Join join;
                // Example: e of 1 gives ROUND and 2 gives BEVEL, while 0 or any other value falls
                // back to MITER; d maps the same way to ROUND, SQUARE and BUTT.
                switch (strokeStyle.e) {
                    case 1:
                        join = Paint.Join.ROUND;
                        break;
                    case 2:
                        join = Paint.Join.BEVEL;
                        break;
                    case 0 :
                        // fallthrough.
                    default:
                        join = Paint.Join.MITER;
                }

                textPaint.setStrokeJoin(join);

                Paint.Cap cap;
                switch (strokeStyle.d) {
                    case 1:
                        cap = Paint.Cap.ROUND;
                        break;
                    case 2:
                        cap = Paint.Cap.SQUARE;
                        break;
                    case 0 :
                        // fallthrough.
                    default:
                        cap = Paint.Cap.BUTT;
                }

                textPaint.setStrokeCap(cap);
                // Removes any path effect already on the paint so it does not alter the stroke.
                textPaint.setPathEffect(/*PathEffect=*/null);

                return;
            }

            textPaint.setStyle(paintStyle);
        }
    }
}
