/*
 * Gives a random UUID with its hyphens removed: 32 hex characters.
 */
package com.DrameLio.qidian.util;

import java.util.UUID;

public class UUIDUtils {

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
