/*
 * Encodes a string's UTF-8 bytes as Base64 on a single line, since NO_WRAP adds no line breaks.
 */
package com.valravex.mcs.view.utils.loaciton;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 字符串的 Base64 编码（UTF-8）
 */
public class Base64Utils {

    public static String encodeStr(String data) {
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
