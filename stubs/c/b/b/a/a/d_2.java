// Stand-in for an obfuscated ad SDK: banner sizes; j is the one the app asks for.
package c.b.b.a.a;

public class d_2 {
    public static final d_2 j = new d_2();
}
