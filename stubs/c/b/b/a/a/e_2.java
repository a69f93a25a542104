// Stand-in for an obfuscated ad SDK: a banner view with no network behind it. a(request) loads
// nothing, and the empty view takes no room.
package c.b.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

public class e_2 extends FrameLayout {
    public e_2(Context context) {
        super(context);
    }

    public void setAdSize(d_2 adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void a(c_2 request) {
    }
}
