/*
 * Carries small UI state changes across screens through the default EventBus. Each static sender
 * builds an event with one type code, fills the generic slots what1/what2 (ints) and obj1 (String)
 * with that type's meaning, and posts it. A receiver must read type first to know what the slots
 * hold.
 */
package com.DrameLio.qidian.evenbus;

import org.greenrobot.eventbus.EventBus;

public class StateEvent {
    public int type;
    public int what1;
    public int what2;
    public String obj1;
    public String obj2;

    //关注用户状态
    public static final int CONCERN_TYPE = 0;

    public static void sendConcern(String id, int state) {
        StateEvent stateEvent = new StateEvent(CONCERN_TYPE);
        stateEvent.obj1 = id;
        stateEvent.what1 = state;
        EventBus.getDefault().post(stateEvent);
    }

    //发现页关注状态变化
    public static final int FIND_HOT_LASTEST = 1;

    public static void sendFindConcern(int position, int state) {
        StateEvent stateEvent = new StateEvent(FIND_HOT_LASTEST);
        stateEvent.what1 = position;
        stateEvent.what2 = state;
        EventBus.getDefault().post(stateEvent);
    }

    //评论数变化
    public static final int COMMENT_COUNT = 3;

    public static void sendCommentCount(String dongtaiID, int commentCount) {
        StateEvent stateEvent = new StateEvent(COMMENT_COUNT);
        stateEvent.obj1 = dongtaiID;
        stateEvent.what1 = commentCount;
        EventBus.getDefault().post(stateEvent);
    }

    //点赞状态
    public static final int LIKE_TYPE = 4;

    public static void sendLikeState(String textId, int like, int likeCount) {
        StateEvent stateEvent = new StateEvent(LIKE_TYPE);
        stateEvent.obj1 = textId;
        stateEvent.what1 = like;
        stateEvent.what2 = likeCount;
        EventBus.getDefault().post(stateEvent);
    }

    //回到页面顶部
    public static final int SCOLLER_TO_TOP = 2;

    public static void scollerToTop(int position) {
        StateEvent stateEvent = new StateEvent(SCOLLER_TO_TOP);
        stateEvent.what1 = position;
        EventBus.getDefault().post(stateEvent);
    }

    //回到首页第一个
    public static final int SCOLLER_TO_MAIN_TOP = 5;
    /**
     * Carries only its type; every slot keeps its default of 0 or null.
     */
    public static void scollerToMainTop() {
        StateEvent stateEvent = new StateEvent(SCOLLER_TO_MAIN_TOP);
        EventBus.getDefault().post(stateEvent);
    }

    public StateEvent(int type) {
        this.type = type;
    }
}
