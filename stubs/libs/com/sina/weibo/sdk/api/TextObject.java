// Stand-in for the Weibo SDK (com.sina.weibo.sdk), not the real library.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
