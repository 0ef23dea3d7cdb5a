// Stands in for compose ui-graphics' drawscope Fill under its renamed name: b is the instance.
package a0;

public final class f_2 extends c_2 {
    public static final f_2 b = new f_2();

    private f_2() {}
}
