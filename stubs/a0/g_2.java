// Stands in for compose ui-graphics' drawscope Stroke under its renamed name: b width, c miter,
// d cap (0 butt, 1 round, 2 square), e join (0 miter, 1 round, 2 bevel).
package a0;

public final class g_2 extends c_2 {
    public final float b;
    public final float c;
    public final int d;
    public final int e;

    public g_2(float width, float miter, int cap, int join) {
        this.b = width;
        this.c = miter;
        this.d = cap;
        this.e = join;
    }
}
