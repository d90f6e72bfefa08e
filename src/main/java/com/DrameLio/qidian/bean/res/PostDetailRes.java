package com.DrameLio.qidian.bean.res;

import com.DrameLio.qidian.bean.Answer;
import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.Post;

import java.util.List;

public class PostDetailRes {
    public int up;//文章点赞数
    public List<Post> post;//文章内容
    public int upnum;//1-已赞 0-未赞
    /**
     * The Gson field name "type" carries the topic list.
     */
    public List<Channel> type;//话题内容   GSON吧字段list和type联系了起来
    public List<Answer> answer;
    /**
     * Filled in on the client: 1 means followed, 0 means not.
     */
    public int isfollow;//1-已关注 0-未关注//自定义
    public int answernum;//评论数量
}
