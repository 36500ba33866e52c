package app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.quanovio.app.base.fragment.mall.model.HomeMallNum;
import com.quanovio.app.base.fragment.mall.model.NavBean;
import com.quanovio.app.base.fragment.mall.model.NoticeBean;
import com.quanovio.app.mall.bean.BaseAdverEntity;
import com.quanovio.app.mall.bean.CategoryBean;
import com.quanovio.app.my.Web;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.mall.api.MallApi;
import app.mall.api.ResultListener;
import app.mall.core.module.net.ApiResult;
import app.mall.holder.MenuViewHolder;
import app.mall.holder.RoundBannerViewHolder;
import app.util.ApiConfig;
import stub.StubServer;

/** Area C8: the home list's sections and the combined home call that feeds them. */
@RunWith(RobolectricTestRunner.class)
public class MallHomeSectionsTest {

    StubServer server;
    Activity activity;
    ViewGroup parent;

    @Before
    public void setUp() throws Exception {
        ApiConfig.prefs = null;
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        parent = new FrameLayout(activity);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static <T> T stand_in(String path, Class<T> type) throws Exception {
        return new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server-data/" + path + ".json")), "UTF-8"), type);
    }

    /** C8 (type 13): the round banner shows the adverts; tapping a web advert opens its page. */
    @Test
    public void roundBannerOpensTheTappedAdvert() throws Exception {
        BaseAdverEntity adverts = stand_in("basic/atvert/Lists", BaseAdverEntity.class);
        RoundBannerViewHolder holder = RoundBannerViewHolder.create(activity, parent, 13);
        holder.bind(activity, adverts.getMobile_index_slide());
        assertEquals(2, holder.bannerView.pager.getAdapter().getCount());
        View page = (View) holder.bannerView.pager.getAdapter().instantiateItem(holder.bannerView.pager, 1);
        page.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Web.class.getName(), started.getComponent().getClassName());
        assertEquals("Web page", started.getStringExtra("title"));
    }

    /** C8 (type 2): the menu section shows one entry per navigation item, in rows of four. */
    @Test
    public void menuShowsEveryEntryByName() {
        List<NavBean> navs = new ArrayList<>();
        for (String name : Arrays.asList("Category", "Cart", "Orders", "Shops", "News")) {
            NavBean nav = new NavBean();
            nav.name = name;
            navs.add(nav);
        }
        MenuViewHolder holder = MenuViewHolder.create(activity, parent, 2);
        holder.bind(activity, navs);
        assertEquals(2, holder.menuView.getChildCount());
        LinearLayout secondRow = (LinearLayout) holder.menuView.getChildAt(1);
        TextView news = (TextView) ((LinearLayout) secondRow.getChildAt(0)).getChildAt(1);
        assertEquals("News", news.getText().toString());
    }

    /** C8 rule: the other compiled sections inflate with the view types their holders look up. */
    @Test
    public void sectionLayoutsHoldTheViewsTheHoldersUse() {
        assertNotNull(app.mall.holder.BannerViewHolder.create(activity, parent, 1).bannerView);
        assertNotNull(app.mall.holder.TopAdvViewHolder.create(activity, parent, 4).itemView);
        app.mall.holder.AdvertGridViewHolder grid = app.mall.holder.AdvertGridViewHolder.create(activity, parent, 15);
        assertNotNull(grid.advTopImage);
        assertNotNull(grid.bodyLayout);
        assertNotNull(app.mall.holder.CategoryTopAdvViewHolder.create(activity, parent, 162).categoryImage);
        assertNotNull(app.mall.holder.ProductCountHolder.create(activity, parent, 6).itemView);
    }

    /** C2/C8 rule: one execAll request carries the six home blocks and its reply fans out by tag;
     *  a failed block (here the new products) still reports, with an empty list. */
    @Test
    public void homeCallFansOutByTagWithEmptyFallbacks() throws Exception {
        Map<String, Object> got = new HashMap<>();
        MallApi.getInstance().loadMallHome(new ResultListener<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result) {
                got.put(result.key, result.data);
            }

            @Override
            public void onError(ApiResult result) {
                got.put("error", result.message);
            }
        });
        for (int i = 0; i < 100 && got.size() < 6; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        String posted = java.net.URLDecoder.decode(server.posted("execAll"), "UTF-8");
        for (String block : Arrays.asList("adver", "nav", "homemallnum", "notice", "product", "cate")) {
            assertTrue(block, posted.contains("\"" + block + "\""));
        }
        String payload = posted.substring(posted.indexOf("payload=") + 8).split("&")[0];
        com.google.gson.JsonObject blocks = new Gson().fromJson(payload, com.google.gson.JsonObject.class);
        assertEquals("4", blocks.getAsJsonObject("product").getAsJsonObject("params").get("recommend").getAsString());
        assertTrue(!blocks.getAsJsonObject("adver").getAsJsonObject("params").has("recommend"));
        assertEquals("Web page", ((BaseAdverEntity) got.get("banner")).getMobile_index_slide().get(0).getName());
        assertEquals("Category", ((List<NavBean>) got.get("mallmenu")).get(0).getName());
        assertEquals("Opening hours", ((List<NoticeBean.DataBean>) got.get("mallnotice")).get(0).title);
        assertTrue(((List<?>) got.get("mallnew")).isEmpty());
        assertEquals(120, ((HomeMallNum) got.get("mallnum")).product_count.product_total);
        assertEquals("Fruit", ((List<CategoryBean>) got.get("malloneclass")).get(0).category_name);
    }
}
