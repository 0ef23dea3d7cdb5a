// Stands in for an R8-merged Function0 under its renamed name. Kind 6: ShaderSpan's shader for the
// current size (null while the size is unspecified); kind 21: FrameworkSQLiteOpenHelper's lazy
// OpenHelper; kind 28: the value of a snapshot state.
package B;

import X.e_2;

import app.text.ShaderSpan;

import c2.f_2;
import c2.g_2;

import kotlin.jvm.functions.Function0;

public final class i implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public i(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 6: {
                ShaderSpan span = (ShaderSpan) owner;
                long size = ((e_2) span.sizeState.getValue()).a;
                return size == e_2.UNSPECIFIED ? null : span.brush.b(size);
            }
            case 21: {
                g_2 helper = (g_2) owner;
                return new f_2(helper.r, helper.s, helper.t);
            }
            case 28:
                return owner instanceof t.x_2 ? ((t.x_2) owner).value : null;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
