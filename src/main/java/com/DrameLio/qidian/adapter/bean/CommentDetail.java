package com.DrameLio.qidian.adapter.bean;

import com.DrameLio.qidian.bean.Answer;

public class CommentDetail {
    /**
     * Code for the kind of update to apply to a comment row, as listed.
     */
    public int type;//0-增加评论(在tv上) 1-增加点赞(在iv上) 2-增加评论的评论(在iv上) 3-增加评论的点赞(在1v上)
    public Answer answer;
}
