// Stand-in for an obfuscated ad SDK: a full-screen ad with no network behind it. It never loads:
// a() (loaded) and b() (loading) stay false, and no listener call is made.
package c.b.b.a.a;

import android.content.Context;

public class h {
    /** The loader behind the ad: a(request) asks for one, c() shows it. */
    public final Loader a = new Loader();

    public h(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
    }

    public boolean a() {
        return false;
    }

    public boolean b() {
        return false;
    }

    public static class Loader {
        public void a(Object request) {
        }

        public void c() {
        }
    }
}
