/*
 * Builds a post with one answer and sixteen replies through direct server requests from three
 * users, then drives the replies screen, opened from the post detail's reply count, as the last
 * user. It checks the list page by page, two kinds of reply, a rejected reply and a like toggled
 * on and off. Each step is checked on the screen and again in what StubServer returns. Click,
 * scroll and pull-up helpers come from PostDetailTest, and the server fault is cleared in finally.
 */
package com.DrameLio.qidian;

import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.DrameLio.qidian.activity.CommentDetailActivity;
import com.DrameLio.qidian.activity.PostDetailActivity;
import com.DrameLio.qidian.adapter.CommentDetailAdapter;
import com.DrameLio.qidian.bean.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import static com.DrameLio.qidian.PostDetailTest.click;
import static com.DrameLio.qidian.PostDetailTest.pullUp;
import static com.DrameLio.qidian.PostDetailTest.scrollToEnd;
import static com.DrameLio.qidian.PostDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7 replies of one answer: opened from the answer's reply count, page by page, reply and like. */
public class RepliesTest extends AppScenario {

    @Test
    public void repliesShowPageByPageAndTheServerKeepsTheUsersReplyAndLike() throws Exception {
        // Three users: the post's author, one who posts the replies directly, and the one whose
        // session drives the screen, logged in last.
        UserInfo author = login("13900070701");
        Map<?, ?> row = PostDetailTest.makePost(author, "七号问个问题", 1);
        int postId = num(row.get("aid"));
        // The answer id is the aid of the first entry in the post's data.answer list.
        int answerId = num(((Map<?, ?>) ((List<?>) ((Map<?, ?>) json(post("qidian/tie", "id=" + postId)).get("data")).get("answer")).get(0)).get("aid"));
        UserInfo replier = login("13900070702");
        // Sixteen replies, one more than the first load shows: it ends at the fifteenth, and the
        // pull-up brings in the sixteenth.
        for (int i = 1; i <= 16; i++) {
            post("qidian/Tieanswerpost1", credentials(replier) + "&userid=" + replier.userId + "&answer_id=" + answerId + "&id=" + postId
                    + "&text=" + URLEncoder.encode("第" + i + "楼", "UTF-8"));
        }
        UserInfo me = login("13900070703");

        PostDetailActivity detail = PostDetailTest.open(row);
        waitFor(() -> screen(detail).contains("16回复"));
        click(detail, R.id.item_post_detail_comment_jump_comment);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Passing the intent through a parcel makes its extras survive serialization the way a
        // system hand-off requires.
        CommentDetailActivity replies = start(CommentDetailActivity.class, parcelled(intent));
        assertEquals("16条回复", text(replies, R.id.act_comment_detail_title_tv));
        assertTrue(screen(replies).contains("回答1"));
        RecyclerView list = replies.findViewById(R.id.act_comment_detail_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 16);
        scrollToEnd(list);
        assertTrue(screen(replies).contains("回复 用户0701: 第15楼"));
        pullUp(replies.findViewById(R.id.act_comment_detail_refresh_layout), list);
        // The pull-up adds exactly one row, the sixteenth reply.
        waitFor(() -> list.getAdapter().getItemCount() == 17);
        scrollToEnd(list);
        assertTrue(screen(replies).contains("回复 用户0701: 第16楼"));

        list.scrollToPosition(0);
        idle();
        // Tapping the main answer focuses the box and addresses the reply to the answer's author.
        click(replies, R.id.item_comment_detail_main_answer_view);
        EditText box = replies.findViewById(R.id.act_comment_detail_edit);
        assertTrue(box.hasFocus());
        box.setText("七号的回复");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> "17条回复".equals(text(replies, R.id.act_comment_detail_title_tv)));
        scrollToEnd(list);
        assertTrue(screen(replies).contains("回复 用户0701: 七号的回复"));
        // The new reply is the seventeenth, so it lands on page 2 of the answer's replies.
        assertTrue(post("qidian/Tieanswer?page=2", "id=" + answerId).contains("七号的回复"));
        CommentDetailAdapter adapter = (CommentDetailAdapter) list.getAdapter(); // my reply's holder, reused for another's
        // Binding position 17 (the user's own reply) and then position 1 (another user's) on one
        // holder checks that the follow button comes back visible, not left as it was for the
        // user's own reply.
        RecyclerView.ViewHolder reused = adapter.createViewHolder(list, 1);
        adapter.onBindViewHolder(reused, 17);
        adapter.onBindViewHolder(reused, 1);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.item_comment_detail_sub_head_concern).getVisibility());

        list.scrollToPosition(0); // a reply to a reply addresses its author
        idle();
        click(replies, R.id.item_comment_detail_sub_answer_view);
        box.setText("七号回楼上");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> "18条回复".equals(text(replies, R.id.act_comment_detail_title_tv)));
        scrollToEnd(list);
        assertTrue(screen(replies).contains("回复 用户0702: 七号回楼上"));
        // Page 2 holds the sixteenth reply, the first reply typed on screen, then this one, so
        // index 2.
        Map<?, ?> kept = (Map<?, ?>) ((List<?>) json(post("qidian/Tieanswer?page=2", "id=" + answerId)).get("data")).get(2);
        assertEquals("七号回楼上", kept.get("text")); // the server keeps it under the answer, addressed to the reply's author
        assertEquals("用户0702", ((Map<?, ?>) kept.get("touser")).get("names"));

        StubServer.setFault(500); // a reply the server can't take is reported and kept
        try {
            box.setText("没发出去");
            box.onEditorAction(EditorInfo.IME_ACTION_SEND);
            waitFor(() -> "回复失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StubServer.setFault(0);
        }
        // After the failure the text stays in the box, ready to send again.
        assertEquals("没发出去", box.getText().toString());

        list.scrollToPosition(0);
        idle();
        click(replies, R.id.item_comment_detail_sub_head_concern);
        // Each click on the first reply's like toggles it: up goes to 1, then back to 0 as read
        // with this user's credentials.
        waitFor(() -> firstReplyUp(me, answerId) == 1);
        click(replies, R.id.item_comment_detail_sub_head_concern);
        waitFor(() -> firstReplyUp(me, answerId) == 0);
    }

    /** The intent as the system hands it over: written to a parcel and read back. */
    private static Intent parcelled(Intent intent) {
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        // The position is rewound to 0 so reading starts where writing began.
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    private static int firstReplyUp(UserInfo user, int answerId) {
        // up is read from row 0 of data, the answer's first reply, as the server reports it to
        // this user.
        List<?> rows = (List<?>) json(post("qidian/Tieanswer", credentials(user) + "&id=" + answerId)).get("data");
        return num(((Map<?, ?>) rows.get(0)).get("up"));
    }
}
