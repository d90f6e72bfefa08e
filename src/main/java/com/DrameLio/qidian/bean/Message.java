/*
 * Serializable message record with counts, times, ids and three nested holders for the follow,
 * answer and tie-up users.
 */
package com.DrameLio.qidian.bean;

/**
 留言类
 */

public class Message extends BaseSerializable {
    public int id;
    public String message;
    public String aid;//话题Id
    public String create_time;
    public String uid;
    public String telephone;
    public String type_id;
    public int up;//关注数
    public int answernum;// 回复数
    public String title;
    public String user_id;
    public String update_time;
    public Followuser followuser;//关注人
    public Answeruser answeruser;//回复人
    public Tieupuser tieupuser;
    
    //关注人
    public class Followuser{
        public String name;
    }
    
    //回复人
    public class Answeruser{
        public String name;
    }
    
    /**
     * Like the other two nested holders, it carries only a name.
     */
    public class Tieupuser{
        public String name;
    }
}
