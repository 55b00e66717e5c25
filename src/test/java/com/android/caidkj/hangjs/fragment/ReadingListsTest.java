/*
 * Checks the home tab's sub-lists and the list screens they lead to, against the app's server
 * (host.server). Each test starts the app, waits through list until a fragment shows its first
 * answer, and reads its rows as kinds (adapter view types) and as post ids. It then changes the
 * server's JSON state through onServer or addCopies and pulls to refresh or scrolls to the end to
 * see the new first page or the next page. pull makes a real swipe gesture and then calls the
 * refresh listener by reflection; onServer reaches the state by reflection and changes it while
 * holding the lock of the object that owns it.
 */
package com.android.caidkj.hangjs.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.caidkj.hangjs.AppTestBase;
import com.android.caidkj.hangjs.Host;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.MainActivity;
import com.android.caidkj.hangjs.activity.base.CommonActivity;
import com.android.caidkj.hangjs.activity.community.DetailsActivity;
import com.android.caidkj.hangjs.activity.community.ExpertListActivity;
import com.android.caidkj.hangjs.activity.community.HomeExpertFragment;
import com.android.caidkj.hangjs.activity.community.HotPostActivity;
import com.android.caidkj.hangjs.activity.community.PostDetailsActivity;
import com.android.caidkj.hangjs.base.fragment.BaseRecyclerViewFragment;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.stub.StubServer;
import com.android.caidkj.hangjs.utils.LocalValue;
import com.android.caidkj.hangjs.webview.CommonWebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's lists, the communities, experts by category, the day's hot posts and the topics; their paging and pull to refresh */
public class ReadingListsTest extends AppTestBase {

    @Test
    public void recommendFeedGroupsTheDaysPostsAndReloadsForTheChosenCategories() {
        MainActivity main = startApp();
        RecommendFragment feed = list(main, RecommendFragment.class);
        // banners, news, the first day header, posts (the hot-posts card second), org users after the first group
        List<Integer> kinds = kinds(feed);
        // The first three rows are always kinds 17, 82 and 95; kind 81 is the row the hot-posts
        // test reads its card from and 24 the row the topics test opens.
        assertEquals(Arrays.asList(17, 82, 95), kinds.subList(0, 3));
        assertTrue(kinds.toString(), kinds.contains(81) && kinds.contains(88) && kinds.contains(24));
        String top = Host.texts(feed.getView());
        assertTrue(top, top.contains("照明 · LED · 显示\n") && top.contains("COB器件光效提升的三条路线\n"));

        // Tapping the category line opens a dialog of checkboxes; unticking LED and leaving with
        // back stores the choice and reloads the feed.
        tapText("照明 · LED · 显示");
        Dialog dialog = ShadowDialog.getLatestDialog();
        tick(checkBoxOf(dialog, "LED"));
        dialog.onBackPressed();
        host.waitUntil("the feed without LED posts", () -> !postIds(feed).contains("p1") && postIds(feed).contains("p9"));
        // Categories "1" and "3" remain, so the feed drops every post of the LED communities.
        assertEquals(Arrays.asList("1", "3"), LocalValue.Companion.getInstance().getCategoryIds());
        // LED communities' posts (p1, p2, p5) go; 照明 (p3, p9, p6), 显示 (p4, p7) and the topic (no community) stay
        assertEquals(Arrays.asList("p9", "p3", "p4", "p6", "p7", "p8"), postIds(feed));
        host.waitForText("照明 · 显示");

        // pull to refresh brings posts made since; a load-more at the end brings the next page
        addCopies("posts", "p9", 20);
        pull(feed);
        host.waitUntil("the new posts", () -> postIds(feed).contains("p9-1"));
        assertFalse(postIds(feed).contains("p4"));
        scrollToEnd(feed);
        host.waitUntil("the next page", () -> postIds(feed).contains("p4"));
        assertEquals(26, postIds(feed).size());
    }

    @Test
    public void theCategoryPickerKeepsAtLeastOneCategory() {
        MainActivity main = startApp();
        list(main, RecommendFragment.class);
        tapText("照明 · LED · 显示");
        Dialog dialog = ShadowDialog.getLatestDialog();
        tick(checkBoxOf(dialog, "照明"));
        tick(checkBoxOf(dialog, "LED"));
        CheckBox last = checkBoxOf(dialog, "显示");
        // Unticking the last ticked category is refused: a toast shows and the box stays ticked,
        // so only "3" is stored.
        tick(last);
        assertEquals("最少选择一项推荐内容", host.latestToast());
        assertTrue(last.isChecked());
        dialog.onBackPressed();
        host.settle();
        assertEquals(Arrays.asList("3"), LocalValue.Companion.getInstance().getCategoryIds());
    }

    @Test
    public void withoutNetworkTheFeedOffersARetryAndTheExpertsPageItsTitle() {
        MainActivity main = startApp();
        RecommendFragment feed = list(main, RecommendFragment.class);
        HomeExpertFragment experts = list(main, HomeExpertFragment.class);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        // No active network is how the app sees being offline.
        network.setActiveNetworkInfo(null);
        pull(feed);
        View retry = feed.getView().findViewById(R.id.error_layout_root_view);
        assertEquals("加载失败，点击重试\n", Host.texts(retry));
        subTab(main, 2);
        pull(experts);
        List<Integer> kinds = kinds(experts);
        // Offline, the experts list ends with a row of kind 79.
        assertEquals(79, (int) kinds.get(kinds.size() - 1));

        network.setActiveNetworkInfo(online);
        subTab(main, 0);
        // Removing p1 from the server before the retry proves the feed really reloaded rather than
        // showing the old rows; the retry view is hidden afterwards.
        onServer(state -> state.getJSONArray("posts").removeIf(x -> "p1".equals(((JSONObject) x).getString("id"))));
        host.click(retry);
        host.waitUntil("the feed again", () -> !postIds(feed).contains("p1"));
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void hotListRanksThePostsAndPagesOn() {
        MainActivity main = startApp();
        HotFragment hot = list(main, HotFragment.class);
        subTab(main, 1);
        String screen = Host.texts(hot.getView());
        // Each hot row shows its rank, its title or text, and a line naming the author and the
        // kind of post.
        assertTrue(screen, screen.contains("1\nCOB器件光效提升的三条路线\n李行家的文章\n2\n今天测了一批新芯片，光衰比上一批小很多。\n张工的文章\n"
                + "3\nLED照明的下一个十年\n李行家的专题\n"));
        assertFalse(screen, screen.contains("null"));

        tap(hot.getView(), "COB器件光效提升的三条路线");
        assertEquals("p1", host.waitFor(PostDetailsActivity.class).getIntent().getStringExtra("id"));
        host.back();

        // 8 posts (image stories have their own tab) + 20 new ones: 20 on the first page, 8 on the next
        addCopies("posts", "p6", 20);
        pull(hot);
        host.waitUntil("the first page", () -> postIds(hot).size() == 20);
        scrollToEnd(hot);
        host.waitUntil("the next page", () -> postIds(hot).size() == 28);
        // p7 is an image story and never appears in the hot list.
        assertFalse(postIds(hot).contains("p7"));
    }

    @Test
    public void documentsListAndItsEmptyView() {
        MainActivity main = startApp();
        DocListFragment docs = list(main, DocListFragment.class);
        subTab(main, 3);
        String screen = Host.texts(docs.getView());
        assertTrue(screen, screen.contains("商业照明设计手册\n明辉照明的资料\n"));
        // The documents list holds one row, of kind 68.
        assertEquals(Arrays.asList(68), kinds(docs));

        addCopies("posts", "p6", 20);
        pull(docs);
        // The 20 copies of p6 are newer, so p6 itself is pushed onto the next page.
        host.waitUntil("the first page", () -> postIds(docs).size() == 20 && !postIds(docs).contains("p6"));
        scrollToEnd(docs);
        host.waitUntil("the next page", () -> postIds(docs).contains("p6"));

        // Removing every post of type 7 leaves the list with no items; the empty view shows and
        // the adapter counts 0.
        onServer(state -> state.getJSONArray("posts").removeIf(x -> ((JSONObject) x).getIntValue("type") == 7));
        pull(docs);
        host.waitUntil("the empty view", () -> Host.texts(docs.getView()).contains("暂无内容"));
        assertEquals(0, docs.getAdapter().getItemCount());
    }

    @Test
    public void imageStoriesListAndOneOpened() {
        MainActivity main = startApp();
        ImageSayFragment stories = list(main, ImageSayFragment.class);
        subTab(main, 4);
        assertEquals(Arrays.asList("p7"), postIds(stories));
        // The image stories list holds one row, p7, of kind 59.
        assertEquals(Arrays.asList(59), kinds(stories));

        View story = stories.getRecyclerView().getLayoutManager().findViewByPosition(0);
        // Waits for the cover image to load before opening the story.
        host.waitUntil("the story's cover", () -> ((ImageView) story.findViewById(R.id.icon)).getDrawable() instanceof BitmapDrawable);
        host.click(story);
        CommonActivity detail = host.waitFor(CommonActivity.class);
        ImageSayDetailFragment images = (ImageSayDetailFragment) detail.getSupportFragmentManager().getFragments().get(0);
        host.waitUntil("the story's images", () -> images.getAdapter().getItemCount() == 2);
        assertEquals("p7", images.getBean().getId());
        // Recreates the top activity, as a screen rotation would, and checks the new fragment
        // loads both images again.
        CommonActivity turned = (CommonActivity) host.stack.get(host.stack.size() - 1).recreate().get();
        host.settle();
        ImageSayDetailFragment again = (ImageSayDetailFragment) turned.getSupportFragmentManager().getFragments().get(0);
        host.waitUntil("the story's images once the screen is made anew", () -> again.getAdapter().getItemCount() == 2);
        // The title bar's right image opens the share panel, whose options include 微信好友.
        host.click(turned.mTitleHeaderBar.getRightImageView());
        host.waitForText("微信好友");
        // Goes back until the main activity is on top again.
        while (host.top() != main) {
            host.back();
        }

        addCopies("posts", "p7", 20);
        pull(stories);
        host.waitUntil("the first page", () -> postIds(stories).size() == 20 && !postIds(stories).contains("p7"));
        scrollToEnd(stories);
        host.waitUntil("the next page", () -> postIds(stories).contains("p7"));
    }

    @Test
    public void expertDiscoveryLeadsToTheExpertsOfACategory() {
        MainActivity main = startApp();
        HomeExpertFragment experts = list(main, HomeExpertFragment.class);
        subTab(main, 2);
        String screen = Host.texts(experts.getView());
        assertTrue(screen, screen.contains("机构\nLED\n显示\n照明\n王照明\n照明设计专家\n"));
        // One copy of u5 shows as "王照明 1", the name numbered by addCopies.
        addCopies("users", "u5", 1);
        pull(experts);
        host.waitUntil("the new expert", () -> Host.texts(experts.getView()).contains("王照明 1\n"));
        // The hot organisations appear at the end of the list, so it is scrolled there first.
        experts.getRecyclerView().scrollToPosition(experts.getAdapter().getItemCount() - 1);
        host.settle();
        screen = Host.texts(experts.getView());
        assertTrue(screen, screen.contains("热门机构\n明辉照明\n"));
        assertEquals(5, postIds(experts).size());

        // the LED tile opens the experts of that category, a page at a time
        addCopies("users", "u2", 20);
        experts.getRecyclerView().scrollToPosition(0);
        host.settle();
        tap(experts.getView(), "LED");
        ExpertListActivity byCategory = host.waitFor(ExpertListActivity.class);
        host.waitForText("李行家 1\n");
        // The category screen holds one fragment per category; the LED one is found by its title.
        ExpertListFragment led = (ExpertListFragment) byCategory.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "LED".equals(((ExpertListFragment) f).getTitle())).findFirst().get();
        assertTrue(Host.texts(byCategory).contains("行家分类"));
        assertEquals(Arrays.asList(50, 77), kinds(led).subList(0, 2));
        scrollToEnd(led);
        // A second scroll to the end after the next page shows the original expert, older than all
        // copies, at the end.
        host.waitUntil("the next page", () -> led.getAdapter().getItemCount() == 22);
        scrollToEnd(led);
        assertTrue(Host.texts(led.getView()).contains("李行家\n"));
    }

    @Test
    public void allCommunitiesPutTheLastOpenedFirst() {
        MainActivity main = startApp();
        openTab(main, 1);
        AllCommunityFragment communities = list(main, AllCommunityFragment.class);
        String screen = Host.texts(communities.getView());
        assertTrue(screen, screen.startsWith("LED芯片\n30分钟前\nCOB器件光效提升的三条路线\nLED封装\n"));
        tap(communities.getView(), "商业照明");
        DetailsActivity community = host.waitFor(DetailsActivity.class);
        assertEquals("c3", community.getIntent().getStringExtra("id"));
        host.back();
        host.waitUntil("商业照明 first", () -> Host.texts(communities.getView()).startsWith("商业照明\n"));

        // Adds community c5 under the third industry; a refresh then lists 5 items.
        onServer(state -> state.getJSONArray("industries").getJSONObject(2).getJSONArray("children").add(JSON.parseObject("{\"id\":\"c5\",\"name\":\"激光显示\"}")));
        pull(communities);
        host.waitUntil("the new community", () -> communities.getAdapter().getItemCount() == 5);
        scrollToEnd(communities);
        assertTrue(Host.texts(communities.getView()).contains("激光显示\n"));
    }

    @Test
    public void theDaysHotPostsFromTheFeedsCard() {
        MainActivity main = startApp();
        RecommendFragment feed = list(main, RecommendFragment.class);
        View card = row(feed, 81);
        assertTrue(Host.texts(card).startsWith("COB器件光效提升的三条路线\n"));
        // 9 posts + 20 new ones: 20 on the first page, 9 on the next
        addCopies("posts", "p6", 20);
        tap(card, "查看全部热帖");
        HotPostActivity hot = host.waitFor(HotPostActivity.class);
        host.waitForText("COB器件光效提升的三条路线");
        assertTrue(Host.texts(hot).contains(hot.getString(R.string.day_hot)));
        // The adapter holds one item besides the posts, so the first page of 20 posts gives 21
        // items and all 29 posts give 30.
        assertEquals(21, hot.getAdapter().getItemCount());
        RecyclerView list = hot.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.settle();
        host.waitUntil("the next page", () -> hot.getAdapter().getItemCount() == 1 + 29);
    }

    @Test
    public void topicsFromTheFeedAndOneOpenedInTheWebView() {
        MainActivity main = startApp();
        RecommendFragment feed = list(main, RecommendFragment.class);
        View special = row(feed, 24);
        assertTrue(Host.texts(special).contains("LED照明的下一个十年"));
        host.click(special.findViewById(R.id.more_tv));
        CommonActivity topics = host.waitFor(CommonActivity.class);
        TopicListFragment list = (TopicListFragment) topics.getSupportFragmentManager().getFragments().get(0);
        // Only p8 is a topic, shown as one row of kind 93.
        host.waitUntil("the topics", () -> postIds(list).equals(Arrays.asList("p8")));
        assertEquals(Arrays.asList(93), kinds(list));
        host.click(row(list, 93));
        CommonWebViewActivity web = host.waitFor(CommonWebViewActivity.class);
        // Opening a topic loads the share site's topic page with the topic's id.
        assertEquals("http://www.share-site.example/app/share/ztDetail?id=p8",
                shadowOf((WebView) web.findViewById(R.id.own_webview)).getLastLoadedUrl());
        // One back closes the web view, the second closes the topic list.
        host.back();
        host.back();

        // 20 newer copies of p8 fill the first page, so p8 itself appears only on the next page.
        addCopies("posts", "p8", 20);
        host.click(row(feed, 24).findViewById(R.id.more_tv));
        TopicListFragment again = (TopicListFragment) host.waitFor(CommonActivity.class).getSupportFragmentManager().getFragments().get(0);
        host.waitUntil("the first page", () -> postIds(again).size() == 20);
        scrollToEnd(again);
        host.waitUntil("the next page", () -> postIds(again).contains("p8"));
    }

    // ---- helpers ----

    /** the home tab's list of this kind, once its first answer is shown */
    private <T extends BaseRecyclerViewFragment> T list(MainActivity main, Class<T> type) {
        // Waits until the fragment exists, has an adapter and that adapter has at least one item.
        host.waitUntil(type.getSimpleName(), () -> fragment(main, type) != null && fragment(main, type).getAdapter() != null
                && fragment(main, type).getAdapter().getItemCount() > 0);
        return fragment(main, type);
    }

    /** the item view of the list's first row of this kind, scrolled into view */
    private View row(BaseRecyclerViewFragment list, int kind) {
        // Adds the header view count because the recycler's positions include its headers while
        // kinds counts adapter items only. Example: kind at adapter index 4 with 1 header gives
        // position 5.
        int position = kinds(list).indexOf(kind) + list.getRecyclerView().getHeaderViewsCount();
        list.getRecyclerView().scrollToPosition(position);
        host.settle();
        // Settling after the scroll lets the row be laid out so it can be found by position.
        return list.getRecyclerView().getLayoutManager().findViewByPosition(position);
    }

    private static <T> T fragment(MainActivity main, Class<T> type) {
        // Returns the first attached fragment of the type, or null if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** taps the home tab's sub-tab (0 推荐, 1 热榜, 2 行家, 3 资料, 4 图说) */
    private void subTab(MainActivity main, int index) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // The TabLayout's first child is the strip holding the tab views in order.
        host.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
    }

    /** the row kinds (view types) of the list */
    private static List<Integer> kinds(BaseRecyclerViewFragment list) {
        List<Integer> kinds = new ArrayList<>();
        // One entry per adapter item, in adapter order, without headers.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            kinds.add(list.getAdapter().getItemViewType(i));
        }
        return kinds;
    }

    /** the ids of the posts the list holds, in order (the hot-posts card left out) */
    private static List<String> postIds(BaseRecyclerViewFragment list) {
        List<String> ids = new ArrayList<>();
        for (Object item : list.getAdapter().getDataList()) {
            // Items that are not PostBeans, such as banners or users, are skipped.
            if (item instanceof PostBean && ((PostBean) item).getType() != 9) {
                ids.add(((PostBean) item).getId());
            }
        }
        return ids;
    }

    private static CheckBox checkBoxOf(Dialog dialog, String name) {
        // The label's parent is the row that also holds the checkbox.
        View row = (View) withText(dialog.getWindow().getDecorView(), name).getParent();
        return row.findViewById(R.id.checkbox);
    }

    private void tick(CheckBox box) {
        box.performClick();
        host.settle();
    }

    /** taps the row of the list that shows the text */
    private void tap(View list, String text) {
        View view = withText(list, text);
        // Climbs from the view showing the text up to the first clickable ancestor, the row
        // itself.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        host.click(view);
    }

    /** pulls the list down from its top, as a finger does */
    private void pull(BaseRecyclerViewFragment list) {
        // SwipeRefreshLayout only starts a pull when its list cannot scroll further up, so the
        // list is scrolled to the top first.
        list.getRecyclerView().scrollToPosition(0);
        host.settle();
        SwipeRefreshLayout swipe = list.getView().findViewById(R.id.list_material_style_ptr_frame);
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Moves down from y 20 to 600 in 20-pixel steps, each at y milliseconds after the down,
        // then lifts at 700 ms.
        for (int y = 20; y <= 600; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        assertTrue("the pull is taken", swipe.isRefreshing());
        // the spinner's animation (which then calls the listener) does not run under Robolectric: call it as it would
        try {
            // The listener is the private field mListener of SwipeRefreshLayout.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        host.settle();
    }

    private void scrollToEnd(BaseRecyclerViewFragment list) {
        // Showing the last item is what makes the list ask for its next page.
        list.getRecyclerView().scrollToPosition(list.getRecyclerView().getAdapter().getItemCount() - 1);
        host.settle();
    }

    /**
     * changes the stand-in server's state, which no command of the app can fill with a page of documents, image
     * stories, topics or experts (the server has no setter: its state is reached by reflection)
     */
    private void onServer(Consumer<JSONObject> change) {
        try {
            // The state sits in the db field of the object the server's api field holds.
            Field api = StubServer.class.getDeclaredField("api");
            api.setAccessible(true);
            Object stubApi = api.get(host.server);
            Field db = stubApi.getClass().getDeclaredField("db");
            db.setAccessible(true);
            // Holds the monitor of the object owning the state, the same one any synchronized
            // method of it would hold, while the change runs.
            synchronized (stubApi) {
                change.accept((JSONObject) db.get(stubApi));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** n copies of a seed post or user under the ids id-1..id-n, newer than the seed, their titles or names numbered */
    private void addCopies(String list, String id, int n) {
        onServer(state -> {
            JSONArray items = state.getJSONArray(list);
            // The seed is found by id; if no item has that id, get throws and the test fails.
            JSONObject seed = items.toJavaList(JSONObject.class).stream().filter(x -> id.equals(x.getString("id"))).findFirst().get();
            for (int i = 1; i <= n; i++) {
                // Copies by writing the seed to JSON and parsing it back, so nested objects are
                // not shared with the seed.
                JSONObject copy = JSON.parseObject(seed.toJSONString());
                // Copy i is dated i seconds before now, so copy 1 is the newest; for example copy
                // 3 gets now minus 3000 ms.
                copy.fluentPut("id", id + "-" + i).put("date", String.valueOf(System.currentTimeMillis() - i * 1000L));
                if (copy.containsKey("name")) {
                    copy.put("name", copy.getString("name") + " " + i);
                }
                // Any nested object with a title gets the same number, e.g. "酒店照明的五个细节 2".
                for (Object payload : copy.values()) {
                    if (payload instanceof JSONObject && ((JSONObject) payload).containsKey("title")) {
                        ((JSONObject) payload).put("title", ((JSONObject) payload).getString("title") + " " + i);
                    }
                }
                // Copies are appended after the existing items.
                items.add(copy);
            }
        });
    }
}
