package danmaku;

/**
 * The danmu settings a host keeps with its provider.
 */
public class DanmuConfig {
}
