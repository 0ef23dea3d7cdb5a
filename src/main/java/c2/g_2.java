/*
 * Holds a Context, the name returned by getDatabaseName, a required callback and two flags, and
 * builds w from F1_2.r with a B.i that receives this instance. Z always asks w for its f_2 and
 * returns b(true) from it.
 */
package c2;

import a6.o_2;
import a6.w_2;

import android.content.Context;

import b2.a_2;

import com.google.android.gms.internal.measurement.F1_2;

import p6.j;

public final class g_2 implements b2.d_2 {

    public final Context r;

    public final String s;

    public final b2.b_2 t;

    public final boolean u;

    public final boolean v;

    public final o_2 w;

    public boolean x;

    public g_2(Context context, String s, b2.b_2 callback, boolean u, boolean v) {
        j.e(context, "context");
        j.e(callback, "callback");
        this.r = context;
        this.s = s;
        this.t = callback;
        this.u = u;
        this.v = v;
        this.w = F1_2.r(new B.i(21, this));
    }

    @Override
    public final a_2 Z() {
        return ((f_2) this.w.getValue()).b(true);
    }

    @Override
    public final void close() {
        if (this.w.s != w_2.a) {
            ((f_2) this.w.getValue()).close();
        }
    }

    @Override
    public final String getDatabaseName() {
        return this.s;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean x) {
        // Forwarded only when w.s is not w_2.a; x stores the flag in every case, so it is kept
        // even when not forwarded.
        if (this.w.s != w_2.a) {
            ((f_2) this.w.getValue()).setWriteAheadLoggingEnabled(x);
        }
        this.x = x;
    }
}
