/*
 * A failed request as the presenters see it: the server's (or HTTP) code and a message to show.
 */
package com.DrameLio.qidian.http;

public class HttpExceptionRes extends Exception {

    private int code;

    public HttpExceptionRes(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
