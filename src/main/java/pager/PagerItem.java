package pager;

/**
 * A page that a PagerHostLayout shows; the page is itself a View.
 */
public interface PagerItem {
}
