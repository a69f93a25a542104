/*
 * Maps a 0..100 percent linearly onto a range chosen by the filter's runtime type, then passes the
 * float to that filter's a method; a filter of any other type is left unchanged.
 */
package c.c.a.d;

import d.a.a.a.a.c0;
import d.a.a.a.a.d_2;
import d.a.a.a.a.e;
import d.a.a.a.a.t;

/**
 * Sets a filter's strength from a percentage: the box blur's half-width and the glass blur's reach
 * run 0 to 10 pixels over 0 to 100 %, the pixelation's block side 1 to 100 pixels.
 */
public class FilterAdjuster {
    public final e filter;

    public FilterAdjuster(e filter) {
        this.filter = filter;
    }

    public void adjust(int percent) {
        if (filter instanceof d_2) {
            ((d_2) filter).a(range(percent, 0.0f, 10.0f));
        } else if (filter instanceof t) {
            ((t) filter).a(range(percent, 0.0f, 10.0f));
        } else if (filter instanceof c0) {
            ((c0) filter).a(range(percent, 1.0f, 100.0f));
        }
    }

    private static float range(int percent, float start, float end) {
        // For example, 50 % gives 5.0 on 0..10 and 50.5 on 1..100.
        return (end - start) * percent / 100.0f + start;
    }
}
