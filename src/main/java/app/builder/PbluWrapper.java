/*
 * Wraps a pblu value built through a chained Builder. Each setter forwards to an inherited pgla
 * method and returns the same Builder, and build() passes the result of OooO0O0() to the private
 * constructor.
 */
package app.builder;

import ms.bz.bd.c.Pgl.pblu;

public final class PbluWrapper extends pblu {

    /**
     * Set once in the constructor and exposed to this package through getWrapped().
     */
    private final pblu wrapped;

    private PbluWrapper(pgla builder) {
        this.wrapped = builder;
    }

    final pblu getWrapped() {
        return this.wrapped;
    }

    public static class Builder extends pgla<Builder> {

        public Builder(String id, String url, String tag, int limit) {
            super(id, url, tag, limit);
        }

        public PbluWrapper build() {
            return new PbluWrapper(OooO0O0());
        }

        public Builder putParam(String key, String value) {
            OooO0OO(key, value);
            return this;
        }

        public Builder setLimit(int limit) {
            OooO0o0(limit);
            return this;
        }

        public Builder setTag(String tag) {
            OooO0o(tag);
            return this;
        }

        public Builder setUrl(String url) {
            OooO0oO(url);
            return this;
        }
    }
}
