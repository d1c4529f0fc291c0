package danmaku;

/**
 * The view that shows danmu; the host adds it over its video as a View.
 */
public interface IDanmuView {
}
