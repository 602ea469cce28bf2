/*
 * Part of the stand-in for the app's backend: the order calls: new orders, accepting, starting and finishing, order lists.
 * The orders are the table "orders" of stubs/data/orders.json. taking_status "0" waits for a
 * worker (a new order), "1" is accepted, "3" is being washed and "4" is completed; uid is the
 * worker who took it.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stub.backend.BackendServer.Call;
import stub.backend.BackendServer.Refusal;

final class Orders {

    /** How long a new order may wait for payment, counted from when it is first listed (seconds). */
    private static final long PAY_SECONDS = 30 * 60;

    private Orders() {
    }

    static void register(BackendServer server) {
        server.seed("/orders.json");
        server.on("getorder", call -> {
            String uid = uid(call);
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.table("orders")) {
                JsonObject row = e.getAsJsonObject();
                if (uid.equals(text(row, "uid")) && call.text("status").equals(text(row, "taking_status"))) {
                    rows.add(row);
                }
            }
            return rows;
        });
        server.on("getneworder", call -> {
            JsonObject user = call.requireUser();
            long now = System.currentTimeMillis() / 1000;
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.table("orders")) {
                JsonObject row = e.getAsJsonObject();
                if (!"0".equals(text(row, "taking_status"))) {
                    continue;
                }
                if (!row.has("pay_timeA")) {
                    row.addProperty("pay_timeA", String.valueOf(now + PAY_SECONDS));
                }
                JsonObject answer = row.deepCopy();
                answer.addProperty("curr_time", String.valueOf(now));
                String range = range(text(user, "location"), text(row, "car_long_lat"));
                if (range != null) {
                    answer.addProperty("range", range);
                }
                rows.add(answer);
            }
            return rows;
        });
        server.on("getneworderdetails", call -> {
            String uid = uid(call);
            JsonObject row = server.find("orders", "id", call.text("id"));
            if (row == null || !"0".equals(text(row, "taking_status")) && !uid.equals(text(row, "uid"))) {
                throw new Refusal("订单不存在");
            }
            return row;
        });
        server.on("getjoinorder", call -> {
            String uid = uid(call);
            JsonObject row = server.find("orders", "id", call.text("id"));
            if (row == null) {
                throw new Refusal("订单不存在");
            }
            if (!"0".equals(text(row, "taking_status"))) {
                throw new Refusal("订单已被接走");
            }
            row.addProperty("uid", uid);
            row.addProperty("taking_status", "1");
            return new JsonObject();
        });
        server.on("getstarorder", call -> {
            advance(server, call, "1", "3", "wash_photo");
            return new JsonObject();
        });
        server.on("getfinshorder", call -> {
            JsonObject row = advance(server, call, "3", "4", "finish_photo");
            row.addProperty("finish_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            return new JsonObject();
        });
        server.on("getuserlatlong", call -> {
            JsonObject user = call.requireUser();
            String location = call.text("location");
            if (point(location) == null) {
                throw new Refusal("位置无效");
            }
            user.addProperty("location", location);
            return new JsonObject();
        });
    }

    private static String uid(Call call) throws Refusal {
        return call.requireUser().get("uid").getAsString();
    }

    /** Moves the worker's order from one status to the next with the photos of that step (at least 3). */
    private static JsonObject advance(BackendServer server, Call call, String from, String to, String field) throws Refusal {
        String uid = uid(call);
        JsonObject row = server.find("orders", "id", call.text("id"));
        if (row == null || !uid.equals(text(row, "uid"))) {
            throw new Refusal("订单不存在");
        }
        if (!from.equals(text(row, "taking_status"))) {
            throw new Refusal("订单状态已变更,请刷新");
        }
        List<String> photos = new ArrayList<>();
        for (String url : call.text("wash").split(",")) {
            if (!url.trim().isEmpty()) {
                photos.add(url.trim());
            }
        }
        if (photos.size() < 3) {
            throw new Refusal("请至少上传3张照片");
        }
        row.addProperty(field, String.join(",", photos));
        row.addProperty("taking_status", to);
        return row;
    }

    private static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** "lng,lat" as two numbers, or null. */
    private static double[] point(String value) {
        String[] parts = value.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The straight-line distance between the worker's last location and the car, or null when one is unknown. */
    private static String range(String from, String to) {
        double[] a = point(from);
        double[] b = point(to);
        if (a == null || b == null) {
            return null;
        }
        double lat1 = Math.toRadians(a[1]);
        double lat2 = Math.toRadians(b[1]);
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(b[0] - a[0]) / 2), 2);
        double km = 2 * 6371 * Math.asin(Math.sqrt(h));
        return String.format(Locale.US, "%.1fkm", km);
    }
}
