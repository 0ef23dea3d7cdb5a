// Stands in for kotlin.jvm.internal.Ref.ObjectRef under a renamed name.
package p6;

public final class s_2 {
    public Object a;
}
