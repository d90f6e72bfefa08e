/*
 * Provides a comment bar with a text field and comment, like and collection buttons, and forwards
 * each action to a single listener. Taps on the three buttons, and a send action from the
 * keyboard, each call the matching listener method; with no listener set they do nothing. Focusing
 * the text field while logged out drops the focus and opens the login screen instead. The host
 * pushes state back with setCommentNum, setLikeNum, swichLike and setCollection, which update the
 * counts and icons.
 */
package com.DrameLio.qidian.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.glide.GlideApp;
import com.DrameLio.qidian.util.KeyBoardUtil;

public class BottomCommentsView extends LinearLayout {

    @BindView(R.id.view_bottom_comment_editview)
    EditText editText;
    @BindView(R.id.view_bottom_comment_comment_num)
    TextView commentNum;
    @BindView(R.id.view_bottom_comment_comment)
    FrameLayout comment;
    @BindView(R.id.view_bottom_comment_like_num)
    TextView likeNum;
    @BindView(R.id.view_bottom_comment_like_img)
    ImageView likeImg;
    @BindView(R.id.view_bottom_comment_like)
    FrameLayout like;
    @BindView(R.id.view_bottom_comment_collection_img)
    ImageView collectionImg;
    @BindView(R.id.view_bottom_comment_collection)
    FrameLayout collection;

    /**
     * Receives all four callbacks; while it is null, actions keep only their local effects, such
     * as clearing the text on send.
     */
    setOnBottomEditListener listener;
    private Context context;

    public BottomCommentsView(Context context) {
        super(context);
        initView(context);
    }

    public BottomCommentsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BottomCommentsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Kept for login jumps, image loading and the keyboard call, which casts it to Activity,
        // so this view must be created with an Activity context.
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.view_bottom_comment, this);
        ButterKnife.bind(this);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only focus gained while logged out is intercepted, and clearing the focus stops
                // typing before the login screen opens.
                if(hasFocus&&!UserInfoConfig.isLogin()){
                    editText.clearFocus();
                    JumpConfig.jumpLogin(context);
                }
            }
        });
        // Only IME_ACTION_SEND hands the text to the listener and clears it; the keyboard is
        // closed for every editor action.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(actionId== EditorInfo.IME_ACTION_SEND){
                    if(listener!=null) {
                        listener.getInfo(editText.getText().toString());
                    }
                    editText.setText("");
                }
                KeyBoardUtil.closeKeyBoard((Activity) context);
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @OnClick(R.id.view_bottom_comment_comment)
    public void onclickComment() {
        if(listener!=null){
            listener.onClickComment();
        }
    }

    @OnClick(R.id.view_bottom_comment_like)
    public void onclickLike() {
        if(listener!=null){
            listener.onClickLike();
        }
    }
    @OnClick(R.id.view_bottom_comment_collection)
    public void onclickCollection() {
        if(listener!=null){
            listener.onCollection();
        }
    }

    /**
     * up 0 shows the unliked icon, any other value the liked one; the first load is always
     * overridden by the branch below.
     */
    public void swichLike(int up){
        GlideApp.with(context).load(R.drawable.post_like_selector).into(likeImg);
        if(up==0) {
            GlideApp.with(context).load(R.drawable.post_like_selector).into(likeImg);
        }else {
            GlideApp.with(context).load(R.drawable.post_have_like).into(likeImg);
        }
    }

    public void setCommentNum(String num){
        commentNum.setText(num);
    }
    public void setLikeNum(String num){
        likeNum.setText(num);
    }
    /**
     * A value of 0 shows the unsaved icon; any other value shows the saved one.
     */
    public void setCollection(int collection){
        if(collection==0){
            GlideApp.with(context).load(R.drawable.mine_my_save).into(collectionImg);
        }else {
            GlideApp.with(context).load(R.drawable.mine_my_have_save).into(collectionImg);
        }
    }
    /**
     * Replaces any earlier listener; passing null silences every callback.
     */
    public void setOnBottomEditListener(setOnBottomEditListener listener) {
        this.listener = listener;
    }
    /**
     * getInfo receives the typed text on send; the other three methods map one-to-one to the
     * button taps.
     */
    public interface setOnBottomEditListener {
        void onClickComment();
        void onClickLike();
        void onCollection();
        void getInfo(String info);
    }
}
