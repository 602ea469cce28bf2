/*
 * Part of the stand-in for the app's backend: the notice calls: groups, categories, the feed and a notice's page.
 * Seeded from stubs/data/notices.json: notice_groups (id, name), notice_sorts (id, gid = its group,
 * name) and notices (id, type = its category, title, thumb, counts, html).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.backend.BackendServer.Refusal;

final class Notices {

    /** The fields of a notice that the feed answers (its page is asked for separately). */
    private static final String[] FEED_FIELDS = {"id", "title", "thumb", "favorites", "zan", "comments"};

    private Notices() {
    }

    static void register(BackendServer server) {
        server.seed("/notices.json");
        // The notice groups, e.g. "1" the platform's notices.
        server.on("getnotification", call -> server.table("notice_groups").deepCopy());
        // The categories of the group "id".
        server.on("getnotificationsort", call -> {
            String gid = call.text("id");
            if (server.find("notice_groups", "id", gid) == null) {
                throw new Refusal("没有这个公告分组");
            }
            JsonArray sorts = new JsonArray();
            for (JsonElement row : server.table("notice_sorts")) {
                if (gid.equals(row.getAsJsonObject().get("gid").getAsString())) {
                    sorts.add(row.deepCopy());
                }
            }
            return sorts;
        });
        // The notices of category "type" in group "gid".
        server.on("getnotificationlist", call -> {
            String type = call.text("type");
            JsonObject sort = server.find("notice_sorts", "id", type);
            if (sort == null || !sort.get("gid").getAsString().equals(call.text("gid"))) {
                throw new Refusal("没有这个公告分类");
            }
            JsonArray feed = new JsonArray();
            for (JsonElement row : server.table("notices")) {
                JsonObject notice = row.getAsJsonObject();
                if (type.equals(notice.get("type").getAsString())) {
                    JsonObject item = new JsonObject();
                    for (String field : FEED_FIELDS) {
                        item.add(field, notice.get(field));
                    }
                    feed.add(item);
                }
            }
            return feed;
        });
        // A notice's page, as HTML in "value".
        server.on("getheadhtml", call -> {
            JsonObject notice = server.find("notices", "id", call.text("id"));
            if (notice == null) {
                throw new Refusal("没有这条公告");
            }
            JsonObject data = new JsonObject();
            data.add("value", notice.get("html"));
            return data;
        });
    }
}
