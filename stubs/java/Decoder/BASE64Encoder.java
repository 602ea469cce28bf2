/*
 * Stand-in for the old Decoder.BASE64Encoder jar (not served by any registry reachable here),
 * handing on to the JDK's Base64.
 */
package Decoder;

import java.util.Base64;

public class BASE64Encoder {

    public String encode(byte[] data) {
        return Base64.getMimeEncoder().encodeToString(data);
    }
}
