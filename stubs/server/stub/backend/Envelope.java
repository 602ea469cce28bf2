/*
 * Part of the stand-in for the app's backend (not ours, not reachable): opens the request
 * envelope that the app's ApiParamUtil builds. Base64 of {uid?, data, sign}; sign is the AES key
 * encrypted with an RSA public key (the server's, or the user's pair handed out at login when uid
 * is present); data is the request JSON encrypted with that AES key.
 */
package stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Envelope {

    /** The uid sent beside the data, or null for a body built by toJson. */
    public final String uid;
    /** The decrypted request fields. */
    public final JsonObject fields;

    private Envelope(String uid, JsonObject fields) {
        this.uid = uid;
        this.fields = fields;
    }

    public interface KeyLookup {
        /** The private key of the pair handed to this uid at login, or null. */
        PrivateKey keyFor(String uid);
    }

    public static Envelope open(String body, PrivateKey serverKey, KeyLookup users) throws GeneralSecurityException {
        JsonObject outer;
        try {
            String json = new String(Base64.getDecoder().decode(body.trim()), StandardCharsets.UTF_8);
            outer = new JsonParser().parse(json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new GeneralSecurityException("not an envelope", e);
        }
        String uid = outer.has("uid") && !outer.get("uid").isJsonNull() ? outer.get("uid").getAsString() : null;
        if (!outer.has("sign") || !outer.has("data") || outer.get("data").isJsonNull()) {
            throw new GeneralSecurityException("envelope without sign or data");
        }
        PrivateKey key = uid == null ? serverKey : users.keyFor(uid);
        if (key == null) {
            throw new GeneralSecurityException("no key for " + uid);
        }
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, key);
        byte[] aesKey = rsa.doFinal(Base64.getDecoder().decode(outer.get("sign").getAsString()));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        byte[] data = aes.doFinal(Base64.getDecoder().decode(outer.get("data").getAsString()));
        return new Envelope(uid, new JsonParser().parse(new String(data, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public static PrivateKey privateKey(String base64) throws GeneralSecurityException {
        byte[] der = Base64.getMimeDecoder().decode(base64.trim());
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
    }
}
