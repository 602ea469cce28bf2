/*
 * One read-only item type for the three notification calls. Each call fills only the keys it sends
 * and leaves the others null. Counts such as zan and comments arrive as text.
 */
package com.valravex.mcs.bean;

/**
 * 公告分组、公告分类和公告
 */
public class NotificationBean {

    private String id;
    private String name;
    private String title;
    private String favorites;
    private String zan;
    private String comments;
    private String thumb;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getFavorites() {
        return favorites;
    }

    public String getZan() {
        return zan;
    }

    public String getComments() {
        return comments;
    }

    public String getThumb() {
        return thumb;
    }
}
