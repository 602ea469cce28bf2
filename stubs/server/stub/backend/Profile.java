/*
 * Part of the stand-in for the app's backend: the profile calls: addresses, feedback, invitations, earnings.
 * Rows of stubs/data/profile.json belong to the worker named in their "owner" field, which is left
 * out of the answers.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stub.backend.BackendServer.Refusal;

final class Profile {

    private Profile() {
    }

    static void register(BackendServer server) {
        server.seed("/profile.json");
        server.on("getaddresslist", call -> answer(owned(server, "addresses", call.requireUser())));
        server.on("getaddressdefault", call -> {
            JsonObject chosen = null;
            for (JsonObject row : owned(server, "addresses", call.requireUser())) {
                if (row.get("id").getAsString().equals(call.text("aid"))) {
                    chosen = row;
                }
            }
            if (chosen == null) {
                throw new Refusal("没有这个地址");
            }
            for (JsonObject row : owned(server, "addresses", call.user)) {
                row.addProperty("cak", row == chosen ? "1" : "0");
            }
            return plain(chosen);
        });
        server.on("getyjfk", call -> {
            String uid = uid(call.requireUser());
            String text = call.text("title").trim();
            if (text.isEmpty()) {
                throw new Refusal("意见内容不能为空");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", server.nextId());
            row.addProperty("owner", uid);
            row.addProperty("content", text);
            row.addProperty("img", call.text("img"));
            row.addProperty("time", now());
            server.table("feedbacks").add(row);
            return plain(row);
        });
        server.on("getlsyj", call -> {
            List<JsonObject> rows = owned(server, "feedbacks", call.requireUser());
            Collections.reverse(rows);
            return answer(rows);
        });
        server.on("getstatisticsnumber", call -> {
            List<JsonObject> invites = owned(server, "invites", call.requireUser());
            String today = now().substring(0, 10);
            JsonObject data = new JsonObject();
            data.addProperty("day_a", count(invites, "6", today));
            data.addProperty("day_b", count(invites, "5", today));
            data.addProperty("whole_a", count(invites, "6", ""));
            data.addProperty("whole_b", count(invites, "5", ""));
            return data;
        });
        server.on("getuserinvite", call -> {
            String group = call.text("groupid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : owned(server, "invites", call.requireUser())) {
                if (group.isEmpty() || group.equals(row.get("groupid").getAsString())) {
                    rows.add(row);
                }
            }
            return answer(rows);
        });
        server.on("getcarwash", call -> earnings(server, call, "carwash"));
        server.on("getinvite", call -> earnings(server, call, "invite"));
        server.on("getfreeze", call -> earnings(server, call, "freeze"));
    }

    /**
     * The credits of one kind: casa.month for the month sent ("yyyy-MM", this month when none is
     * sent), casa.credits for all time; detail lists the rows of the month sent, or all rows.
     */
    private static JsonObject earnings(BackendServer server, BackendServer.Call call, String kind) throws Refusal {
        String month = call.text("date");
        String counted = month.isEmpty() ? now().substring(0, 7) : month;
        int monthCredits = 0;
        int credits = 0;
        List<JsonObject> detail = new ArrayList<>();
        for (JsonObject row : owned(server, "earnings", call.requireUser())) {
            if (!kind.equals(row.get("kind").getAsString())) {
                continue;
            }
            String time = row.get("time").getAsString();
            int price = Integer.parseInt(row.get("price").getAsString());
            credits += price;
            if (time.startsWith(counted)) {
                monthCredits += price;
            }
            if (month.isEmpty() || time.startsWith(month)) {
                JsonObject item = plain(row);
                item.remove("kind");
                detail.add(item);
            }
        }
        Collections.reverse(detail);
        JsonObject casa = new JsonObject();
        casa.addProperty("month", monthCredits);
        casa.addProperty("credits", credits);
        JsonObject data = new JsonObject();
        data.add("casa", casa);
        data.add("detail", answer(detail));
        return data;
    }

    private static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }

    /** The rows of a table that belong to the worker, in table order (the rows themselves). */
    private static List<JsonObject> owned(BackendServer server, String table, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.table(table)) {
            JsonElement owner = row.getAsJsonObject().get("owner");
            if (owner != null && owner.getAsString().equals(uid(user))) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    private static int count(List<JsonObject> invites, String group, String day) {
        int n = 0;
        for (JsonObject row : invites) {
            if (group.equals(row.get("groupid").getAsString()) && row.get("time").getAsString().startsWith(day)) {
                n++;
            }
        }
        return n;
    }

    /** A copy of a row without its owner. */
    private static JsonObject plain(JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.remove("owner");
        return copy;
    }

    private static JsonArray answer(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row.has("owner") ? plain(row) : row);
        }
        return array;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
