/*
 * Part of the stand-in for the app's backend: the material calls: stock, applications with payment, usage, the material list.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import stub.backend.BackendServer.Refusal;

final class Materials {

    static final String CANCELLED = "已取消";

    private Materials() {
    }

    static void register(BackendServer server) {
        server.seed("/materials.json");
        // The worker's own stock.
        server.on("getmaterialinventory", call -> rows(server, "material_stock", call.requireUser()));
        // What can be applied for; the count starts at nothing.
        server.on("getmateriellist", call -> {
            call.requireUser();
            return server.table("material_catalogue");
        });
        server.on("getmaterialappyof", call -> apply(server, call.requireUser(), call.text("list")));
        // Usage records, of one month when the app sends one ("yyyy-MM" or "yy-MM").
        server.on("getthroughput", call -> {
            JsonArray rows = rows(server, "material_usage", call.requireUser());
            String month = call.text("date");
            if (month.isEmpty()) {
                return rows;
            }
            JsonArray picked = new JsonArray();
            for (JsonElement row : rows) {
                String time = row.getAsJsonObject().get("time").getAsString();
                if (time.startsWith(month) || time.substring(2).startsWith(month)) {
                    picked.add(row);
                }
            }
            return picked;
        });
        // The worker's applications that are not cancelled, newest first.
        server.on("getmateriadetailed", call -> {
            List<JsonObject> open = new ArrayList<>();
            for (JsonElement row : rows(server, "material_applications", call.requireUser())) {
                if (!CANCELLED.equals(row.getAsJsonObject().get("status").getAsString())) {
                    open.add(row.getAsJsonObject());
                }
            }
            open.sort((a, b) -> b.get("time").getAsString().compareTo(a.get("time").getAsString()));
            JsonArray list = new JsonArray();
            open.forEach(list::add);
            return list;
        });
        server.on("getmateriacelan", call -> {
            String uid = call.requireUser().get("uid").getAsString();
            JsonObject application = server.find("material_applications", "id", call.text("id"));
            if (application == null || !uid.equals(application.get("uid").getAsString())
                    || CANCELLED.equals(application.get("status").getAsString())) {
                throw new Refusal("没有这个清单");
            }
            application.addProperty("status", CANCELLED);
            return application;
        });
    }

    /** The rows of a table that belong to the worker. */
    private static JsonArray rows(BackendServer server, String table, JsonObject user) {
        JsonArray mine = new JsonArray();
        for (JsonElement row : server.table(table)) {
            if (user.get("uid").getAsString().equals(row.getAsJsonObject().get("uid").getAsString())) {
                mine.add(row);
            }
        }
        return mine;
    }

    /**
     * Records an application of the items with a count above 0, priced from the catalogue, and
     * answers its serial and a WeChat pay request made for it.
     */
    private static JsonObject apply(BackendServer server, JsonObject user, String list) throws Refusal {
        List<JsonObject> asked = new ArrayList<>();
        try {
            for (JsonElement element : new JsonParser().parse(list).getAsJsonArray()) {
                JsonObject ask = element.getAsJsonObject();
                // Each row needs an id and a whole count; anything else refuses the list.
                ask.get("id").getAsString();
                ask.get("number").getAsInt();
                asked.add(ask);
            }
        } catch (RuntimeException e) {
            throw new Refusal("请选择要申请的物料");
        }
        JsonArray items = new JsonArray();
        StringBuilder desc = new StringBuilder();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject ask : asked) {
            JsonObject material = server.find("material_catalogue", "id", ask.get("id").getAsString());
            if (material == null) {
                throw new Refusal("没有这个物料");
            }
            int number = ask.get("number").getAsInt();
            if (number <= 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("id", material.get("id"));
            item.add("name", material.get("name"));
            item.addProperty("number", number);
            item.add("price", material.get("price"));
            item.add("remarks", ask.get("remarks"));
            items.add(item);
            total = total.add(new BigDecimal(material.get("price").getAsString()).multiply(BigDecimal.valueOf(number)));
            desc.append(desc.length() == 0 ? "" : "，").append(material.get("name").getAsString()).append("×").append(number);
        }
        if (items.size() == 0) {
            throw new Refusal("请选择要申请的物料");
        }

        Date now = new Date();
        String id = server.nextId();
        String wsn = "WL" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(now) + id;
        // The prepayid here is only "wx" plus the serial, not one issued by WeChat pay's unified
        // order as a real payment needs, so the request is signed like a real one but names no
        // prepaid order that WeChat knows.
        JsonObject pay = payRequest(server.state().getAsJsonObject("material_pay"), "wx" + wsn, now);
        JsonObject application = new JsonObject();
        application.addProperty("id", id);
        application.add("uid", user.get("uid"));
        application.addProperty("sn", wsn);
        application.addProperty("wsn", wsn);
        application.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now));
        application.addProperty("shop", desc.toString());
        application.addProperty("price", total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        application.addProperty("status", "待支付");
        application.add("prepayid", pay.get("prepayid"));
        application.add("items", items);
        server.table("material_applications").add(application);

        JsonObject data = new JsonObject();
        data.addProperty("wsn", wsn);
        data.add("pay", pay);
        return data;
    }

    /** The fields the app hands to WeChat's PayReq, signed as WeChat pay's MD5 signature is. */
    private static JsonObject payRequest(JsonObject merchant, String prepayid, Date now) {
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", merchant.get("appid").getAsString());
        fields.put("partnerid", merchant.get("partnerid").getAsString());
        fields.put("prepayid", prepayid);
        fields.put("package", "Sign=WXPay");
        fields.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        fields.put("timestamp", String.valueOf(now.getTime() / 1000));
        StringBuilder signed = new StringBuilder();
        JsonObject pay = new JsonObject();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
            pay.addProperty(e.getKey(), e.getValue());
        }
        signed.append("key=").append(merchant.get("key").getAsString());
        pay.addProperty("sign", md5(signed.toString()));
        return pay;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
