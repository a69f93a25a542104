// Stand-in for an obfuscated GPU image-filter library: the renderer that holds the filter in use.
package d.a.a.a.a;

public class b {
    e filter;

    public void a(e filter) {
        this.filter = filter;
    }
}
