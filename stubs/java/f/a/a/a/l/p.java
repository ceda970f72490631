// Stand-in for the unidentified image-preview library (f.a.a.a, not served by the registry): one image to preview, by url or path.
package f.a.a.a.l;

public class p {
    public final String url;

    public p(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
