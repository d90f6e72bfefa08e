package com.DrameLio.qidian;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.DrameLio.qidian.activity.AboutUsActivity;
import com.DrameLio.qidian.activity.ImgShowActivity;
import com.DrameLio.qidian.activity.SearchDefaultActivity;
import com.DrameLio.qidian.activity.SettingActivity;
import com.DrameLio.qidian.activity.TestActivity;
import com.DrameLio.qidian.activity.VideosActivity;
import com.DrameLio.qidian.fragment.Find2Fragment;
import com.DrameLio.qidian.fragment.SearchResultFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertFalse;

/** Screens from other versions: no route leads to them, and each opens when started directly. */
public class OtherVersionsTest extends AppScenario {
    @Test
    public void eachOpensWhenStartedDirectly() {
        for (Class<? extends android.app.Activity> cls : Arrays.asList(SettingActivity.class,
                VideosActivity.class, SearchDefaultActivity.class, TestActivity.class)) {
            assertFalse(cls.getSimpleName(), start(cls).isFinishing());
        }
        Intent pictures = new Intent(RuntimeEnvironment.getApplication(), ImgShowActivity.class)
                .putStringArrayListExtra("img_list", new ArrayList<>(Arrays.asList(baseUrl + "img/red.png", baseUrl + "img/blue.png")))
                .putExtra("index", 1);
        assertFalse(start(ImgShowActivity.class, pictures).isFinishing());

        login("13800000001");
        AboutUsActivity host = start(AboutUsActivity.class);
        Fragment find2 = new Find2Fragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, find2).commitNow();
        waitFor(() -> texts(find2.getView()).contains("我的关注")); // my channels, from the server
        Fragment results = SearchResultFragment.instance(0, "美食");
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, results).commitNow();
        waitFor(() -> texts(results.getView()).contains("好吃的都在这里")); // the channel found
    }
}
