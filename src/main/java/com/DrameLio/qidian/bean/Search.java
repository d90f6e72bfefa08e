/*
 * Search result grouped by kind: separate lists of topic, article and user hits, plus an overall
 * code.
 */
package com.DrameLio.qidian.bean;

import java.util.List;

/**
 搜索结果
 */

public class Search  extends BaseSerializable {
    public int code;//0-无 1-话题 2-文章 3-用户
    public List<ChannelSearch> type;
    public List<PostSearch> tie;
    public List<UserSearch> users;

    /**
     * The three hit classes share keyword, flag, code, num and id; only the displayed field
     * differs: names here, text for posts, type for topics.
     */
    public class UserSearch{
        public String names;
        public int num;
        public int id;
        public String keyword;
        public int flag;
        public int code;
    }

    public class PostSearch{
        public String text;
        public int id;
        public String keyword;
        public int flag;
        public int code;
        public int num;
    }

    public class ChannelSearch{
        public String type;
        public int num;
        public int id;
        public String keyword;
        public int flag;
        public int code;
    }
}
