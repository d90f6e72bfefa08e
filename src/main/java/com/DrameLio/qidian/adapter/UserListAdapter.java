/*
 * Renders a list of users through BaseQuickAdapter, which inflates the given layout and calls
 * convert for each user. convert fills the avatar, decoded name, sex icon and follow state, then
 * sets the click handlers. The avatar opens the user's profile, and the follow icon sends a
 * logged-in user's tap to the listener. Nothing here changes a User's follow value, so the icon
 * changes only when the row is converted again with new data.
 */
package com.DrameLio.qidian.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.PersonalActivity;
import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.glide.GlideApp;
import com.DrameLio.qidian.glide.GlideUtil;
import com.DrameLio.qidian.http.HttpConfigs;
import com.DrameLio.qidian.util.Base64;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserListAdapter extends BaseQuickAdapter<User> {
    Context context;
    OnUserListAdapterListener listener;

    /**
     * layoutResId must contain the item_user_list_view ids that convert looks up.
     */
    public UserListAdapter(Context context, int layoutResId, List<User> data) {
        super(context, layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final User user) {
        ImageView headIcon=(ImageView)baseViewHolder.getView(R.id.item_user_list_view_head_icon);
        TextView titleTv=(TextView)baseViewHolder.getView(R.id.item_user_list_view_title);
        ImageView sexImg=(ImageView)baseViewHolder.getView(R.id.item_user_list_view_sex);
        ImageView concernIcon=(ImageView)baseViewHolder.getView(R.id.item_user_list_view_concern);
        // The avatar URL is the base URL followed by the user's headportrait path. default_head is
        // passed along with it.
        GlideUtil.loadCircle(context, HttpConfigs.getBaseUrl()+user.headportrait,R.drawable.default_head,headIcon);
        titleTv.setText(Base64.decode(user.base64));
        // sex 0 shows the female icon, and any other value shows the male one.
        if(user.sex==0){
            /* 女 */
            GlideApp.with(context)
                    .load(R.drawable.search_female)
                    .into(sexImg);
        }else {
            GlideApp.with(context)
                    .load(R.drawable.search_male)
                    .into(sexImg);
        }
        // A follow value other than 0 shows the followed mark. A value of 0 shows the follow
        // button.
        if(new Integer(user.follow)!=null&&user.follow!=0){
            /* 加载关注图表 */
            GlideApp.with(context)
                    .load(R.drawable.have_concern)
                    .into(concernIcon);
        }else {
            GlideApp.with(context)
                    .load(R.drawable.post_concern_selector)
                    .into(concernIcon);
        }
        /*    进入个人信息界面     */
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("userId",""+user.user_id);
                JumpConfig.jump(context,PersonalActivity.class,bundle);
            }
        });
        /* 关注用户 */
        concernIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap without a login opens the login screen, and the listener is not called.
                if(!UserInfoConfig.isLogin()){
                    JumpConfig.jumpLogin(context);
                    return;
                }
                // With no listener set, a logged-in tap does nothing.
                if(listener!=null){
                    listener.onConcern(user);
                }
            }
        });
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("userId",user.user_id);
                JumpConfig.jump(context,PersonalActivity.class,bundle);
            }
        });
    }
    public interface OnUserListAdapterListener{
        public void onConcern(User user);
    }
    /**
     * The follow handler reads this field when tapped, so rows converted earlier also call the
     * newest listener.
     */
    public void setOnUserListAdapterListener(OnUserListAdapterListener listener){
        this.listener=listener;
    }
}
