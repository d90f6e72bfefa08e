// Stand-in for the Weibo SDK (com.sina.weibo.sdk), not the real library.
package com.sina.weibo.sdk.api;

/**
 * One Weibo post: any of text, image and link.
 */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
