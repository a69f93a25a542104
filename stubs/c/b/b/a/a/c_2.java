// Stand-in for an obfuscated ad SDK: an ad request, built by c_2.a_2.
package c.b.b.a.a;

public class c_2 {
    /** The request as the loader takes it. */
    public final Object a = new Object();

    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
