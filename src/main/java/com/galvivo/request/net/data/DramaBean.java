/*
 * Read-only model of a drama filled from server data, with its id, name, brief, comma-separated
 * actors, cover image and episode list. It is Serializable along with its nested cover and video
 * types, so a whole drama can be passed as one value.
 */
package com.galvivo.request.net.data;

import java.io.Serializable;
import java.util.List;

/**
 * A drama as the server sends it.
 */
public class DramaBean implements Serializable {

    private int id;
    private String name;
    private String brief;
    /**
     * Actor names, comma separated: "a,b,c".
     */
    private String actor;
    private CoverImageBean coverImage;
    /**
     * Null when no videos were sent; FormatUtils.getDramaInfo treats null and empty alike.
     */
    private List<DramaVideosBean> videos;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBrief() {
        return brief;
    }

    public String getActor() {
        return actor;
    }

    public CoverImageBean getCoverImage() {
        return coverImage;
    }

    public List<DramaVideosBean> getVideos() {
        return videos;
    }

    /**
     * The cover's full-size path and its thumbnail path.
     */
    public static class CoverImageBean implements Serializable {

        private String path;
        private String thumbnailPath;

        public String getPath() {
            return path;
        }

        public String getThumbnailPath() {
            return thumbnailPath;
        }
    }
}
