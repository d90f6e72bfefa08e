/*
 * Builds the search landing screen: two wrapping rows of tappable tags, one filled with hot words
 * from the presenter and one filled from stored search history. Tapping any tag passes its text to
 * the host activity through SearchMainListener. initData creates the presenter, which sends the
 * hot-word request, and then fills the history row at once. The hot-word row fills only when the
 * presenter later calls getHotWord. Hot-word tags cycle through the colors array, while history
 * tags share one default background.
 */
package com.DrameLio.qidian.fragment;

import am.widget.wraplayout.WrapLayout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.SearchActivity;
import com.DrameLio.qidian.bean.HotWord;
import com.DrameLio.qidian.config.HistoryConfig;
import com.DrameLio.qidian.mvp.presenter.SearchMainPresenter;
import com.DrameLio.qidian.mvp.view.ISearchMainView;

import java.util.List;

public class SearchMainFragment extends BaseFragment<SearchMainPresenter> implements ISearchMainView
{

    @BindView(R.id.act_search_main_wraplayout)
    WrapLayout wrapLayout;

    @BindView(R.id.act_search_main_history_wrap)
    WrapLayout historyWrap;

    /**
     * Hot-word tag backgrounds, chosen by tag index modulo the array length, so with six entries
     * the seventh tag reuses the first color.
     */
    String[] colors = {"#FFF6F6","#F3FCFF","#FDF3FF",
                        "#FFF5EA","#F7FFF3","#EAEFFF",};

    private static final int maxCount = 6;

    /**
     * Set in onAttach to the host activity; every tap checks it for null before forwarding text.
     */
    SearchMainListener listener;

    @Override
    protected int setContentLayoutId()
    {
        return R.layout.fragment_search_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        initPresenter();
        getHistory();

    }

    @Override
    protected void initListener()
    {

    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Casts the host to SearchActivity, so attaching this fragment to any other activity
        // throws a ClassCastException here.
        listener = (SearchActivity) getActivity();

    }

    private void initPresenter()
    {
        presenter = new SearchMainPresenter();
        presenter.attachView(this);
        // The result comes back later through getHotWord(List) or getHotWordFail, so the hot-word
        // row can fill after the history row.
        presenter.getHotWord();
    }

    @Override
    public void onHideLoading()
    {

    }

    @Override
    public void onShowLoading()
    {

    }

    @Override
    public void getHotWord(List<HotWord> hw)
    {
        // New tags are appended to whatever wrapLayout already holds; the row is not cleared
        // first.
        getWraplayoutViews(hw);
    }

    @Override
    public void getHotWordFail(String msg)
    {

    }

    /**
     * 填充热词
     * @param hw
     */
    private void getWraplayoutViews(List<HotWord> hw)
    {
        // The index positions the tag and also picks its color; for example, i = 7 gives colors[7
        // % 6], which is colors[1].
        for (int i = 0;i<hw.size();i++)
        {
            // Declared final so the click listener below can capture this tag's own word.
            final String hotword = hw.get(i).hotword;
            // Passing false for attachToRoot uses the parent only for layout params; the tag is
            // added explicitly at the end of the loop.
            TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tv_color_tag, wrapLayout, false);
            tv.setBackgroundDrawable(getDrawable(i));
            tv.setText(hotword);
            tv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(listener !=null)
                    {
                        listener.sendText(hotword);
                    }
                }
            });
            wrapLayout.addView(tv);
        }

    }

    /**
     * 填充历史搜索
     */
    private void getHistory()
    {
        // History is read again each time initData runs, giving one tag per entry in list order;
        // an empty list leaves the row empty.
        List<String> historyList = HistoryConfig.getHistory(getActivity());
        for (final String history : historyList)
        {
            TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tv_color_tag, historyWrap, false);
            tv.setBackgroundDrawable(getHistoryDrawable());
            tv.setText(history);
            tv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(listener !=null)
                    {
                        listener.sendText(history);
                    }
                }
            });
            historyWrap.addView(tv);
        }
    }

    private Drawable getDrawable(int i)
    {
        // mutate() gives this tag its own state, so setColor tints this tag alone.
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.tv_color_tag_bg).mutate();
        drawable.setColor(Color.parseColor(colors[i % colors.length]));
        return drawable;
    }

    private Drawable getHistoryDrawable()
    {
        return getResources().getDrawable(R.drawable.tv_default_tag_bg);
    }

    /**
     * Implemented by the host activity, which receives the text of whichever hot-word or history
     * tag was tapped.
     */
    public interface SearchMainListener
    {
        void sendText(String content);
    }
}
