// Stand-in for an obfuscated GPU image-filter library: the holder. c is the filter, a the renderer
// it is installed in; a(Bitmap) returns a new bitmap with the installed filter applied, computed on
// the CPU.
package d.a.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;

public class a_2 {
    public final b a = new b();
    public e c;

    public a_2(Context context) {
    }

    /** Asks for a render; the CPU filters render when a(Bitmap) is called, so there is nothing to do. */
    public void a() {
    }

    public Bitmap a(Bitmap bitmap) {
        return a.filter.apply(bitmap);
    }
}
