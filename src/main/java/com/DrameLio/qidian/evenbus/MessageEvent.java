/*
 * Carries one message on the event bus: the page it is for, a kind code, and optional text or an
 * object, which the receiver reads after checking the page and kind.
 */
package com.DrameLio.qidian.evenbus;

/**
 * 页面消息：page 指明收信的页面（"all" 全部重建、"find"、"search"），viewType 是种类；
 * 另可带一段文字(message)或一个对象(obj)
 */
public class MessageEvent {
    private int viewType;
    private String page;
    private String message;
    private Object obj;

    public MessageEvent(int viewType, String page) {
        this.viewType = viewType;
        this.page = page;
    }

    public int getViewType() {
        return viewType;
    }

    public String getPage() {
        return page;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getObj() {
        return obj;
    }

    /**
     * The receiver must cast obj back to the type the sender put in.
     */
    public void setObj(Object obj) {
        this.obj = obj;
    }
}
