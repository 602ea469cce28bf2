/*
 * Serializes request bodies built by ApiParamUtil and opens them with the backend stub's Envelope,
 * as the server would. A login body is opened with the server's private key from a test resource.
 * A logged-in body is opened with a private key looked up by the uid it carries: here a fresh RSA
 * pair whose public half the test stores as the user's key.
 */
package com.valravex.mcs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.shawnlin.preferencesmanager.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.Base64;
import java.util.Scanner;

import okhttp3.RequestBody;
import okio.Buffer;
import stub.backend.Envelope;

/**
 * The request envelope, opened as the backend opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiParamUtilTest {

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8, giving the exact text that
     * would be sent.
     */
    private static String text(RequestBody body) throws Exception {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    private static PrivateKey serverKey() throws Exception {
        try (InputStream in = ApiParamUtilTest.class.getResourceAsStream("/server_private_key.txt")) {
            // The \A delimiter makes next() return the whole resource as one token.
            return Envelope.privateKey(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    @Test
    public void loginBodyOpensWithTheServerKeyToItsFields() throws Exception {
        // The device uuid stored here is expected back inside the body's log object.
        PreferencesManager.putString("uuid", "device-1");
        Envelope envelope = Envelope.open(text(ApiParamUtil.getLoginBody("13800000000", "secret", "reg-1")),
                serverKey(), uid -> null);

        assertNull(envelope.uid);
        assertEquals("13800000000", envelope.fields.get("uid").getAsString());
        assertEquals("secret", envelope.fields.get("password").getAsString());
        assertEquals("reg-1", envelope.fields.get("regid").getAsString());
        JsonObject log = envelope.fields.getAsJsonObject("log");
        assertEquals("device-1", log.get("uuid").getAsString());
        assertEquals("1.0.0", log.get("build").getAsString());
    }

    @Test
    public void loggedInBodyOpensWithTheUsersOwnKey() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // The PEM text is built on one line, with no breaks between the markers and the Base64
        // body.
        String pem = "-----BEGIN PUBLIC KEY-----" + Base64.getEncoder().encodeToString(pair.getPublic().getEncoded())
                + "-----END PUBLIC KEY-----";
        // ApiParamUtil is expected to seal logged-in bodies with the key stored under publickey.
        PreferencesManager.putString("publickey", pem);

        // The resolver answers only uid 7, and with the matching private key, so the body opens
        // only if it was sealed for that user.
        Envelope envelope = Envelope.open(text(ApiParamUtil.getorderlist("7", "3")), serverKey(),
                uid -> "7".equals(uid) ? pair.getPrivate() : null);

        assertEquals("7", envelope.uid);
        assertEquals("3", envelope.fields.get("status").getAsString());
    }
}
