/*
 * Part of the stand-in for the app's backend: login, the worker's own record, uploads, the
 * version check and the service agreement.
 */
package stub.backend;

import com.google.gson.JsonObject;

import stub.backend.BackendServer.Call;
import stub.backend.BackendServer.Refusal;

final class Accounts {

    private Accounts() {
    }

    static void register(BackendServer server) {
        server.on("getTypeLogin", call -> {
            // The app sends the phone under "uid".
            JsonObject user = server.find("users", "phone", call.text("uid"));
            if (user == null || !user.get("password").getAsString().equals(call.text("password"))) {
                throw new Refusal("账号或密码错误");
            }
            String uid = user.get("uid").getAsString();
            String[] session = server.login(uid);
            JsonObject data = new JsonObject();
            data.addProperty("uid", uid);
            data.addProperty("token", session[0]);
            data.addProperty("public_key", session[1]);
            return data;
        });
        server.on("getuserinfo", call -> profile(call.requireUser()));
        server.on("getnewjd", call -> {
            JsonObject user = call.requireUser();
            String status = call.text("status");
            if (!"0".equals(status) && !"1".equals(status)) {
                throw new Refusal("状态无效");
            }
            user.addProperty("status", status);
            return profile(user);
        });
        server.onPlain("getpoho", call -> {
            call.requireUser();
            if (call.file == null || call.file.length == 0) {
                throw new Refusal("请选择图片");
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", server.store(call.file, call.fileName));
            return data;
        });
        BackendServer.Endpoint update = call -> {
            JsonObject app = server.find("apps", "appid", call.text("appid"));
            if (app == null) {
                throw new Refusal("没有这个应用");
            }
            return app;
        };
        server.on("appupdate", update);
        server.onPlain("appupdate", update);
        server.on("getprotocol", call -> {
            JsonObject data = new JsonObject();
            data.add("value", server.state().get("protocol"));
            return data;
        });
    }

    /** The worker's record as the app reads it, without the password. */
    static JsonObject profile(JsonObject user) {
        JsonObject data = user.deepCopy();
        data.remove("password");
        return data;
    }
}
