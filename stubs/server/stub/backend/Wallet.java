/*
 * Part of the stand-in for the app's backend: the calls for bank cards, withdrawal and attendance.
 * Banks, cards, withdrawals, shifts and punches are tables of stubs/data/wallet.json; the worker's
 * money and password are in the users table.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import stub.backend.BackendServer.Call;
import stub.backend.BackendServer.Refusal;

final class Wallet {

    private Wallet() {
    }

    static void register(BackendServer server) {
        server.seed("/wallet.json");
        server.on("getbank", call -> server.table("banks"));
        server.on("getmycard", call -> {
            String uid = uid(call);
            JsonArray cards = new JsonArray();
            for (JsonElement card : server.table("cards")) {
                if (uid.equals(card.getAsJsonObject().get("uid").getAsString())) {
                    cards.add(card);
                }
            }
            return cards;
        });
        server.on("getdelcard", call -> {
            JsonObject card = card(server, uid(call), call.text("id"));
            if (card == null) {
                throw new Refusal("银行卡不存在");
            }
            server.table("cards").remove(card);
            return null;
        });
        server.on("getaddcard", call -> {
            String uid = uid(call);
            for (String field : new String[]{"name", "id_card", "bank_id", "id_bank", "bank_img"}) {
                if (call.text(field).trim().isEmpty()) {
                    throw new Refusal("bank_img".equals(field) ? "请上传银行卡正面" : "请完善信息");
                }
            }
            JsonObject bank = server.find("banks", "id", call.text("bank_id"));
            if (bank == null) {
                throw new Refusal("请选择银行");
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", server.nextId());
            card.addProperty("uid", uid);
            for (String field : new String[]{"name", "id_card", "bank_id", "id_bank", "bank_img"}) {
                card.addProperty(field, call.text(field).trim());
            }
            card.add("bank_name", bank.get("titile"));
            server.table("cards").add(card);
            return null;
        });
        server.on("getusersum_cash", call -> {
            JsonObject user = call.requireUser();
            if (!user.get("password").getAsString().equals(call.text("password"))) {
                throw new Refusal("密码错误");
            }
            BigDecimal sum;
            try {
                sum = new BigDecimal(call.text("sum"));
            } catch (NumberFormatException e) {
                throw new Refusal("金额无效");
            }
            if (sum.signum() <= 0) {
                throw new Refusal("金额无效");
            }
            String uid = user.get("uid").getAsString();
            boolean hasCard = false;
            for (JsonElement card : server.table("cards")) {
                JsonObject row = card.getAsJsonObject();
                hasCard |= uid.equals(row.get("uid").getAsString()) && call.text("bank_id").equals(row.get("bank_id").getAsString());
            }
            if (!hasCard) {
                throw new Refusal("请选择银行卡");
            }
            BigDecimal money = new BigDecimal(user.get("money").getAsString());
            if (sum.compareTo(money) > 0) {
                throw new Refusal("余额不足");
            }
            user.addProperty("money", money.subtract(sum).setScale(2, RoundingMode.HALF_UP).toPlainString());
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("id", server.nextId());
            withdrawal.addProperty("uid", uid);
            withdrawal.addProperty("sum", sum.toPlainString());
            withdrawal.addProperty("bank_id", call.text("bank_id"));
            withdrawal.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
            withdrawal.addProperty("status", "审核中");
            server.table("withdrawals").add(withdrawal);
            return null;
        });
        server.on("getPunchdesc", call -> day(server, uid(call), now("yyyy-MM-dd")));
        server.on("getPunchdescLog", call -> {
            String date = call.text("date");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setLenient(false);
            try {
                format.parse(date);
            } catch (ParseException e) {
                throw new Refusal("日期无效");
            }
            return day(server, uid(call), date);
        });
        server.on("getPunch", call -> {
            String uid = uid(call);
            String type = call.text("type");
            if (!"1".equals(type) && !"2".equals(type)) {
                throw new Refusal("打卡类型无效");
            }
            if (call.text("img").isEmpty()) {
                throw new Refusal("请上传图片");
            }
            String date = now("yyyy-MM-dd");
            JsonObject punch = punch(server, uid, date);
            String side = "1".equals(type) ? "start" : "closing";
            if ("1".equals(type) && punch != null && punch.has("start_time")) {
                throw new Refusal("今天已打上班卡");
            }
            if ("2".equals(type) && (punch == null || !punch.has("start_time"))) {
                throw new Refusal("请先打上班卡");
            }
            if ("2".equals(type) && punch.has("closing_time")) {
                throw new Refusal("今天已打下班卡");
            }
            if (punch == null) {
                punch = new JsonObject();
                punch.addProperty("id", server.nextId());
                punch.addProperty("uid", uid);
                punch.addProperty("date", date);
                server.table("punches").add(punch);
            }
            punch.addProperty(side + "_time", now("yyyy-MM-dd HH:mm:ss"));
            punch.addProperty(side + "_location", call.text("location"));
            punch.addProperty(side + "_location_name", call.text("location_name"));
            punch.addProperty(side + "_img", call.text("img"));
            return null;
        });
    }

    private static String uid(Call call) throws Refusal {
        return call.requireUser().get("uid").getAsString();
    }

    private static JsonObject card(BackendServer server, String uid, String id) {
        for (JsonElement card : server.table("cards")) {
            JsonObject row = card.getAsJsonObject();
            if (uid.equals(row.get("uid").getAsString()) && id.equals(row.get("id").getAsString())) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject punch(BackendServer server, String uid, String date) {
        for (JsonElement punch : server.table("punches")) {
            JsonObject row = punch.getAsJsonObject();
            if (uid.equals(row.get("uid").getAsString()) && date.equals(row.get("date").getAsString())) {
                return row;
            }
        }
        return null;
    }

    /** The worker's shift and the punches of one day (an empty log when there are none). */
    private static JsonObject day(BackendServer server, String uid, String date) throws Refusal {
        JsonObject shift = server.find("shifts", "uid", uid);
        if (shift == null) {
            throw new Refusal("没有排班");
        }
        JsonObject punch = punch(server, uid, date);
        JsonObject data = new JsonObject();
        data.add("duration", shift.get("duration"));
        data.add("log", punch == null ? new JsonObject() : punch);
        return data;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
