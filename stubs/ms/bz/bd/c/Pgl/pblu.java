/*
 * Stand-in for the outside security SDK's config type (not the real SDK): it keeps the id, url,
 * tag, limit and params that its builder is given.
 */
package ms.bz.bd.c.Pgl;

import java.util.HashMap;
import java.util.Map;

public class pblu {

    public String id;
    public String url;
    public String tag;
    public int limit;
    public final Map<String, String> params = new HashMap<>();

    public pblu() {
    }

    public static class pgla<T extends pgla<T>> extends pblu {

        public pgla(String id, String url, String tag, int limit) {
            this.id = id;
            this.url = url;
            this.tag = tag;
            this.limit = limit;
        }

        public pgla OooO0O0() {
            return this;
        }

        public void OooO0OO(String key, String value) {
            params.put(key, value);
        }

        public void OooO0o0(int limit) {
            this.limit = limit;
        }

        public void OooO0o(String tag) {
            this.tag = tag;
        }

        public void OooO0oO(String url) {
            this.url = url;
        }
    }
}
