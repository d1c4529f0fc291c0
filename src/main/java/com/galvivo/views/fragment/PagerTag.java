/*
 * Pairs a tag string with any object for a pager page; both fields are public and mutable.
 */
package com.galvivo.views.fragment;

public class PagerTag {

    public String tag;
    public Object obj;

    public PagerTag(String tag, Object obj) {
        this.tag = tag;
        this.obj = obj;
    }
}
