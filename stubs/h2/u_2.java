// Stands in for material3's Typography under a renamed name: the fifteen slots a..o (j_2 the tenth)
// are displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall,
// titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium,
// labelSmall; typography() is the real Typography of them.
package h2;

import androidx.compose.material3.Typography;

import z0.H_2;

public final class u_2 {
    public final H_2 a, b, c, d, e, f, g, h, i, j_2, k, l, m, n, o;

    public u_2() {
        this(new Typography());
    }

    private u_2(Typography t) {
        this(new H_2(t.getDisplayLarge()), new H_2(t.getDisplayMedium()), new H_2(t.getDisplaySmall()),
                new H_2(t.getHeadlineLarge()), new H_2(t.getHeadlineMedium()), new H_2(t.getHeadlineSmall()),
                new H_2(t.getTitleLarge()), new H_2(t.getTitleMedium()), new H_2(t.getTitleSmall()),
                new H_2(t.getBodyLarge()), new H_2(t.getBodyMedium()), new H_2(t.getBodySmall()),
                new H_2(t.getLabelLarge()), new H_2(t.getLabelMedium()), new H_2(t.getLabelSmall()));
    }

    public u_2(H_2 a, H_2 b, H_2 c, H_2 d, H_2 e, H_2 f, H_2 g, H_2 h, H_2 i, H_2 j_2, H_2 k, H_2 l, H_2 m,
               H_2 n, H_2 o) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g; this.h = h;
        this.i = i; this.j_2 = j_2; this.k = k; this.l = l; this.m = m; this.n = n; this.o = o;
    }

    public Typography typography() {
        return new Typography(a.style, b.style, c.style, d.style, e.style, f.style, g.style, h.style, i.style,
                j_2.style, k.style, l.style, m.style, n.style, o.style);
    }
}
