package com.zaltavik.analysis.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Transport encoding of the conversion data sent to the server: Base64 of its UTF-8 bytes.
 */
public class ConversionEncoder {

    public static String encode(String data) {
        // NO_WRAP keeps the output on one line, e.g. "ab" gives "YWI="; null data throws.
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
