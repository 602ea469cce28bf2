/*
 * Part of the stand-in for the app's backend: the password calls: changing a password, the reset
 * code and the reset.
 */
package stub.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

import stub.backend.BackendServer.Refusal;

final class Passwords {

    private Passwords() {
    }

    static void register(BackendServer server) {
        SecureRandom random = new SecureRandom();
        server.on("getpwdrevisr", call -> {
            JsonObject user = call.requireUser();
            if (!user.get("password").getAsString().equals(call.text("pass"))) {
                throw new Refusal("原密码错误");
            }
            setPassword(user, call.text("new_pass"), call.text("new_pass_a"));
            return Accounts.profile(user);
        });
        server.onPlain("getregistercode", call -> {
            String phone = call.text("phone");
            if (server.find("users", "phone", phone) == null) {
                throw new Refusal("该手机号未注册");
            }
            // The code is kept (the table "codes", by phone) until it is used.
            JsonObject row = server.find("codes", "phone", phone);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("phone", phone);
                server.table("codes").add(row);
            }
            String code = String.valueOf(100000 + random.nextInt(900000));
            row.addProperty("code", code);
            return code;
        });
        server.onPlain("getpwdfind", call -> {
            String phone = call.text("phone");
            JsonObject user = server.find("users", "phone", phone);
            JsonObject row = server.find("codes", "phone", phone);
            if (user == null || row == null || !call.text("code").equals(row.get("code").getAsString())) {
                throw new Refusal("验证码不正确");
            }
            setPassword(user, call.text("password"), call.text("password"));
            server.table("codes").remove(row);
            return new JsonObject();
        });
    }

    private static void setPassword(JsonObject user, String password, String again) throws Refusal {
        if (password.isEmpty() || !password.equals(again)) {
            throw new Refusal("两次密码输入不一致");
        }
        user.addProperty("password", password);
    }
}
