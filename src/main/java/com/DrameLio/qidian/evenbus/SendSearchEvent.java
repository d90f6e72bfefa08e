/*
 * Posts MessageEvent(1, "search") on the default EventBus, carrying either the query text in
 * message or a page number boxed into obj.
 */
package com.DrameLio.qidian.evenbus;

import org.greenrobot.eventbus.EventBus;

public class SendSearchEvent {

    public static void sendTextInfo(String content){
        MessageEvent messageEvent = new MessageEvent(1, "search");
        messageEvent.setMessage(content);
        EventBus.getDefault().post(messageEvent);
    }

    public static void sendSearchPage(int page){
        MessageEvent messageEvent = new MessageEvent(1, "search");
        messageEvent.setObj(page);
        EventBus.getDefault().post(messageEvent);
    }
}
