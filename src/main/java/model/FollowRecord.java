/*
 * A data holder with getters only; its fields are filled by mapping server JSON, as the Gson-built
 * records in CardsTest show.
 */
package model;

/**
 * A followed drama; type 2 was left at an episode, others at a progress (ms).
 */
public class FollowRecord {

    private int dramaId;
    private String name;
    private String thumb;
    private int type;
    /**
     * Read when type is 2.
     */
    private int episode;
    /**
     * In milliseconds, read when type is not 2.
     */
    private long progress;
    private String remark;

    public int getDramaId() {
        return dramaId;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public int getType() {
        return type;
    }

    public int getEpisode() {
        return episode;
    }

    public long getProgress() {
        return progress;
    }

    public String getRemark() {
        return remark;
    }
}
