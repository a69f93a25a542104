// Stand-in for an obfuscated ad SDK (no registry here serves it): the ad listener. Callers override
// a() (the ad was closed) and d() (the ad loaded); the stand-in never calls either.
package c.b.b.a.a;

public class a_2 {
    public void a() {
    }

    public void d() {
    }
}
