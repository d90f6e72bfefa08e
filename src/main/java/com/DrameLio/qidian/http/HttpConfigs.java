/*
 * Address of the backend. Service paths and the relative image paths the server returns are
 * appended to it, so it always ends in "/". Read from the system property qidian.base.url, so a
 * run can point the app at any server (the stand-in server in stubs/ on this machine).
 */
package com.DrameLio.qidian.http;

public class HttpConfigs {

    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    public static String getBaseUrl() {
        String url = System.getProperty("qidian.base.url");
        if (url == null || url.isEmpty()) {
            return DEFAULT_BASE_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
