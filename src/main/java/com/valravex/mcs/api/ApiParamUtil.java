/*
 * Builds the request bodies for the app's API calls. Each builder puts its own fields and a shared
 * "log" object from json() into a JSONObject, then passes the text to toJson or toJsonLogin. Those
 * two AES-encrypt the text under BaseApplication.aeskey, RSA-encrypt that AES key, wrap both in a
 * small map, serialize it with Gson and Base64-encode the result as the body. toJson uses the
 * public key held on BaseApplication, while toJsonLogin reads one stored under "publickey" and
 * also sends the uid in clear. getUser alone returns a plain map with no encryption.
 */
package com.valravex.mcs.api;

import com.frame.zxmvp.baseapp.BaseApplication;
import com.google.gson.Gson;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.view.utils.AesUtils;
import com.valravex.mcs.view.utils.RSAUtils;
import com.valravex.mcs.view.utils.loaciton.Base64Utils;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiParamUtil {

    /**
     * Returns uid and token as a plain map, so unlike the builders below nothing here is encrypted
     * or tagged with the log object.
     */
    public static Map<String, String> getUser(String userId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("token", token);
        return params;
    }

    /**
     * Sends only the log object, so the payload before encryption is {"log":{...}}, and with
     * toJson no uid travels outside the encrypted part.
     */
    public static RequestBody getall() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("log", json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // String.valueOf calls JSONObject.toString, which gives the compact JSON text that is
        // encrypted; if a put above failed, the exception is only printed and whatever fields were
        // added still go out.
        return toJson(String.valueOf(jsonObject), "sign");
    }

    public static RequestBody getallid(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("log", json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toJson(String.valueOf(jsonObject), "sign");
    }

    /**
     * Same payload as getallid, {"id","log"}, but routed through toJsonLogin, so the outer wrapper
     * carries uid and the AES key is encrypted with the stored public key.
     */
    public static RequestBody getallidjm(String uid, String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("log", json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toJsonLogin(String.valueOf(jsonObject), "sign", uid);
    }

    /**
     * Keys the value as "appid" and goes through toJson, so it needs only BaseApplication's key
     * and not the one stored under "publickey".
     */
    public static RequestBody getappupdate(String appid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", appid);
            jsonObject.put("log", json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toJson(String.valueOf(jsonObject), "sign");
    }
    /**
     * Builds {"date","log"} and encrypts with the stored key; getcalendarday yields an identical
     * body for the same arguments.
     */
    public static RequestBody getalldatejm(String uid,String date) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("date", date);
            jsonObject.put("log", json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toJsonLogin(String.valueOf(jsonObject), "sign",uid);
    }

    /**
     * Carries no fields of its own: the encrypted payload is just the log object, and the uid
     * appears only in the outer wrapper.
     */
    public static RequestBody getuidjm(String uid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("log", json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toJsonLogin(String.valueOf(jsonObject), "sign",uid);
    }
    /**
     * The group id goes under "groupid" inside the encrypted payload, while the uid sits only in
     * the outer wrapper.
     */
    public static RequestBody getinvite_number(String uid,String groupid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupid",groupid);
            jsonObject.put("log", json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toJsonLogin(String.valueOf(jsonObject), "sign", uid);
    }

    /**
     * locationname is sent under the key "location_name", and img is passed through exactly as
     * given, with no encoding done here.
     */
    public static RequestBody getPunch(String uid, String type, String location, String locationname, String img) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("location", location);
            jsonObject.put("location_name", locationname);
            jsonObject.put("img", img);
            jsonObject.put("log", json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toJsonLogin(String.valueOf(jsonObject), "sign", uid);
    }
    /**
     * getnewjd and getorderlist both send {"status","log"} through toJsonLogin, so their bodies
     * match for the same uid and status.
     */
    public static RequestBody getnewjd(String uid, String status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("log", json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toJsonLogin(String.valueOf(jsonObject), "sign", uid);
    }
    /**
     * Goes through toJson, so gid and type are encrypted but no uid is added to the wrapper.
     */
    public static RequestBody getcarindex(String gid, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gid", gid);
            jsonObject.put("type", type);
            jsonObject.put("log", json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toJson(String.valueOf(jsonObject), "sign");
    }


    /**
     * The phone number is sent under the key "uid" inside the encrypted payload, together with
     * password and regid; because this goes through toJson, the AES key is wrapped with
     * BaseApplication.public_key rather than the key stored under "publickey".
     */
    public static RequestBody getLoginBody(String phone, String pwd, String regid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", phone);
            jsonObject.put("password", pwd);
            jsonObject.put("regid", regid);
            jsonObject.put("log", json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toJson(String.valueOf(jsonObject), "sign");
    }

    /**
     * list is put as a string, so any structure inside it reaches the server as one escaped JSON
     * string value, not as a nested array.
     */
    public static RequestBody getmateriel(String uid, String list) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("list", list);
            jsonObject.put("log", json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toJsonLogin(String.valueOf(jsonObject), "sign",uid);
    }

    public static RequestBody getfeedback(String uid, String title, String img) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title);
            jsonObject.put("img", img);
            jsonObject.put("log", json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toJsonLogin(String.valueOf(jsonObject), "sign",uid);
    }

    /**
     * All five card fields are plain strings inside the encrypted payload; the uid travels outside
     * it.
     */
    public static RequestBody getaddcard(String uid, String name, String id_card, String bank_id, String id_bank, String bank_img) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("id_card", id_card);
            jsonObject.put("bank_id", bank_id);
            jsonObject.put("id_bank", id_bank);
            jsonObject.put("bank_img", bank_img);
            jsonObject.put("log", json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toJsonLogin(String.valueOf(jsonObject), "sign",uid);
    }

    /**
     * password, sum and bank_id appear only inside the AES-encrypted data field.
     */
    public static RequestBody getsum_cash(String uid, String password, String sum, String bank_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", password);
            jsonObject.put("sum", sum);
            jsonObject.put("bank_id", bank_id);
            jsonObject.put("log", json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toJsonLogin(String.valueOf(jsonObject), "sign", uid);
    }

    /**
     * Sends all three password values as given; nothing here compares new_pass with new_pass_a.
     */
    public static RequestBody getmodificationpwd(String uid, String pass, String new_pass, String new_pass_a) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pass", pass);
            jsonObject.put("new_pass", new_pass);
            jsonObject.put("new_pass_a", new_pass_a);
            jsonObject.put("log", json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toJsonLogin(String.valueOf(jsonObject), "sign", uid);
    }

    public static RequestBody getalllatlong(String uid, String latlong) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The latlong argument is stored under "location", the same key getPunch uses.
            jsonObject.put("location", latlong);
            jsonObject.put("log", json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toJsonLogin(String.valueOf(jsonObject), "sign", uid);
    }

    public static RequestBody getallaidjm(String uid, String aid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("aid", aid);
            jsonObject.put("log", json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toJsonLogin(String.valueOf(jsonObject), "sign", uid);
    }


    public static RequestBody getorderlist(String uid, String status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("log", json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toJsonLogin(String.valueOf(jsonObject), "sign", uid);
    }

    public static RequestBody getneworder(String uid, String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("log", json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toJsonLogin(String.valueOf(jsonObject), "sign", uid);
    }

    public static RequestBody getcarorder(String uid, String id, String washjd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            // washjd is sent under the key "wash".
            jsonObject.put("wash", washjd);
            jsonObject.put("log", json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toJsonLogin(String.valueOf(jsonObject), "sign", uid);
    }

    public static RequestBody getcalendarday(String uid, String date) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("date", date);
            jsonObject.put("log", json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toJsonLogin(String.valueOf(jsonObject), "sign", uid);
    }

    /**
     * Gathers device and app details into the JSONObject that every builder nests under "log".
     * Returned as Object, so put nests it as an object, not a string. On Android's org.json,
     * putting a null value removes the key, so any null value here is left out rather than sent as
     * null.
     */
    public static Object json() {
        JSONObject map = new JSONObject();
        try {
            map.put("uuid", PreferencesManager.getString("uuid"));
            map.put("os", BaseApplication.os);
            map.put("msgid", BaseApplication.msgid);
            map.put("network", PreferencesManager.getString("network"));
            // "version" gets a fixed prefix before BaseApplication.version, while "build" carries
            // the bare value; for a version of 1.2, "build" is "1.2" and "version" is the prefix
            // followed by 1.2.
            map.put("version", "美车师"+BaseApplication.version);
            map.put("build", BaseApplication.version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * Turns plain JSON text into the wire body in four steps: RSA-encrypt the AES key with
     * BaseApplication.public_key, AES-encrypt data with that same key, Gson-serialize
     * {"data","sign"}, then Base64-encode the whole JSON string.
     */
    public static RequestBody toJson(String data, String sign) {
        String aeskey = BaseApplication.aeskey;
        // Falls back to the passed-in sign if RSA encryption fails
        String encryptedKey = sign;
        try {
            // Every caller passes the literal "sign", so if RSA encryption throws, the sign field
            // holds that literal instead of an encrypted key.
            encryptedKey = RSAUtils.encryptByPublicKey(aeskey, BaseApplication.public_key);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        // If AES encryption throws, aes stays null and the request is still built and returned
        // without usable data.
        String aes = null;
        try {
            aes = AesUtils.encrypt(data, aeskey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("data", aes);
        params.put("sign", encryptedKey);

        Gson gson = new Gson();
        String s = gson.toJson(params);
        // The body is the Base64 text of the JSON wrapper, not JSON itself, even though the media
        // type says application/json; a reader must Base64-decode it before parsing.
        String s1 = Base64Utils.encodeStr(s);

        // The charset in the media type makes the text go out as UTF-8; Base64 output is ASCII, so
        // the charset does not change the bytes.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s1);
    }

    /**
     * Same pipeline as toJson with two differences: the RSA public key comes from the "publickey"
     * preference, and uid is added to the outer map beside data and sign.
     */
    public static RequestBody toJsonLogin(String data, String sign, String uid) {
        String aeskey = BaseApplication.aeskey;
        String storedPublicKey = PreferencesManager.getString("publickey");
        // replaceAll treats its first argument as a regex, but these PEM markers hold no special
        // characters, so they are removed literally; any line breaks in the stored key are left in
        // place.
        String publicKey = storedPublicKey.replaceAll("-----BEGIN PUBLIC KEY-----", "").replaceAll("-----END PUBLIC KEY-----", "");

        // Falls back to the passed-in sign if RSA encryption fails
        String encryptedKey = sign;
        try {
            encryptedKey = RSAUtils.encryptByPublicKey(aeskey, publicKey);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        String aes = null;
        try {
            aes = AesUtils.encrypt(data, aeskey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        // The uid goes into the wrapper unencrypted, so it can be read after Base64 decoding
        // without any key.
        params.put("uid", uid);
        params.put("data", aes);
        params.put("sign", encryptedKey);

        Gson gson = new Gson();
        String s = gson.toJson(params);
        String s1 = Base64Utils.encodeStr(s);

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s1);

    }


}
