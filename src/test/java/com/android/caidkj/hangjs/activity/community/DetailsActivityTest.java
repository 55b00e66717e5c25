/*
 * These tests cover a community page's tabs, an organisation's and an expert's pages, and banners
 * and ads that open their targets. All views are reached through find, a depth-first search for
 * the first shown view of a given type. list applies find to the activity's window to get its
 * RecyclerView. tapCommunity taps a community row only after the list has given that row a
 * position. These three helpers are static and are also used by PostDetailsActivityTest.
 */
package com.android.caidkj.hangjs.activity.community;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.AppTestBase;
import com.android.caidkj.hangjs.Host;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.MainActivity;
import com.android.caidkj.hangjs.webview.CommonWebViewActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A community's page, a user's / expert's / organisation's page, banners and ads opening their targets.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailsActivityTest extends AppTestBase {

    @Test
    public void aCommunityShowsItsHeaderAndItsPostsEssenceAndExpertsTabs() {
        MainActivity main = startApp();
        openTab(main, 1);
        tapCommunity(host, "LED芯片");
        DetailsActivity community = host.waitFor(DetailsActivity.class);
        // "从芯片" starts a post's summary, so the posts have loaded once it shows.
        host.waitForText("从芯片");
        String posts = Host.texts(list(community));
        // The community's name heads the list, then a header line, then the first post's title and
        // summary.
        assertTrue(posts, posts.startsWith("LED芯片\n") && posts.contains("LED芯片的文章\nCOB器件光效提升的三条路线\n从芯片"));

        tapText("精华");
        // Both conditions are needed because the old tab's rows can stay on screen while the new
        // ones arrive.
        host.waitUntil("the essence tab", () -> Host.texts(list(community)).contains("李行家的文章")
                && !Host.texts(list(community)).contains("从芯片"));
        String essence = Host.texts(list(community));
        assertTrue(essence, essence.contains("COB器件光效提升的三条路线\n李行家的文章"));
        assertFalse(essence, essence.contains("从芯片") || essence.contains("今天测了一批新芯片"));

        tapText("行家");
        // the posts' rows fade out while the experts come in
        host.waitUntil("the experts tab", () -> Host.texts(list(community)).contains("推荐行家\n李行家")
                && !Host.texts(list(community)).contains("从芯片"));
        String experts = Host.texts(list(community));
        assertTrue(experts, experts.contains("推荐行家\n李行家\nLED专家"));
        assertFalse(experts, experts.contains("从芯片"));

        // the header shows the community's ad, which opens its post
        assertTrue(view(community, R.id.background_iv).isShown());
        host.click(view(community, R.id.background_iv));
        // The ad opens the post whose id is p1, passed as the "id" extra.
        assertEquals("p1", host.waitFor(PostDetailsActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void anOrganisationsAndAnExpertsPagesOpenFromACommunitysExperts() {
        MainActivity main = startApp();
        openTab(main, 1);
        tapCommunity(host, "商业照明");
        DetailsActivity community = host.waitFor(DetailsActivity.class);
        host.waitForText("从色温到眩光控制。");
        tapText("行家");
        host.waitForText("推荐机构");
        tapText("认证机构");
        // The organisation page is another DetailsActivity, opened over the community's page.
        DetailsActivity org = host.waitFor(DetailsActivity.class);
        host.waitForText("专注商业照明二十年");
        String orgPage = Host.texts(list(org));
        assertTrue(orgPage, orgPage.contains("明辉照明\n认证机构") && orgPage.contains("王照明"));
        tapText("详情 >");
        CommonWebViewActivity web = host.waitFor(CommonWebViewActivity.class);
        assertEquals("http://www.share-site.example/org/u3", web.getIntent().getStringExtra("webview_load_url"));
        // Two backs close the web page and then the organisation page, leaving the community on
        // top, as checked below.
        host.back();
        host.back();

        assertTrue(host.top() == community);
        tapText("照明设计专家");
        DetailsActivity expert = host.waitFor(DetailsActivity.class);
        host.waitForText("篇文章");
        String page = Host.texts(list(expert));
        // The expert page's header lists name, title, job and company, then a field, in this
        // order.
        assertTrue(page, page.startsWith("王照明\n照明设计专家\n照明设计师  |  显像显示股份\n酒店照明设计\n"));
        assertTrue(page, page.contains("酒店照明的五个细节"));
    }

    @Test
    public void bannersOpenAPostAUserPageAndAWebPageAndAreCounted() {
        MainActivity main = startApp();
        // find only returns shown views, so this waits until the banner is actually visible.
        host.waitUntil("the banners", () -> banner(main) != null);
        tapBanner(main, 0);
        PostDetailsActivity post = host.waitFor(PostDetailsActivity.class);
        host.waitForText("在线阅读");
        assertTrue(Host.texts(post), Host.texts(post).contains("商业照明设计手册"));
        host.back();

        tapBanner(main, 1);
        DetailsActivity user = host.waitFor(DetailsActivity.class);
        host.waitForText("LED芯片与封装");
        host.back();

        tapBanner(main, 2);
        CommonWebViewActivity web = host.waitFor(CommonWebViewActivity.class);
        assertEquals("http://www.share-site.example/app/expo", web.getIntent().getStringExtra("webview_load_url"));
        // Only shares carrying adsData are banner clicks; the three taps must leave three of them,
        // for b1, b2 and b3.
        host.waitUntil("the three counted clicks", () -> host.server.list("shares").stream()
                .filter(share -> share.getString("adsData") != null).count() == 3);
        String counted = host.server.list("shares").toString();
        assertTrue(counted, counted.contains("b1") && counted.contains("b2") && counted.contains("b3"));
    }

    private Banner banner(Activity activity) {
        return find(activity.getWindow().getDecorView(), Banner.class);
    }

    /** shows the banner's page and taps it */
    private void tapBanner(MainActivity main, int page) {
        ViewPager pager = find(banner(main), ViewPager.class);
        // Passing false turns off smooth scrolling, so one settle leaves the page fully in place.
        pager.setCurrentItem(page, false);
        host.settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The page in view is the child whose left edge equals the pager's scroll offset, so
            // children are matched by position rather than by index.
            if (child.getLeft() == pager.getScrollX()) {
                host.click(child);
                return;
            }
        }
        // Reached when no child lines up with the scroll offset after settling.
        throw new AssertionError("no banner page " + page);
    }

    /**
     * 发现 tab: taps a community's row once the list has laid out its last refresh (a row whose data changed but is
     * not laid out yet has no position, and the list ignores a tap on it)
     */
    static void tapCommunity(Host host, String name) {
        host.waitUntil("the row of " + name, () -> {
            View text = withText(list(host.top()), name);
            // A row bound but not yet laid out has adapter position NO_POSITION (-1) and is
            // skipped until the next pass.
            return text != null && list(host.top()).findContainingViewHolder(text).getAdapterPosition() >= 0;
        });
        // The text is looked up again after the wait, and the whole row is clicked, not just its
        // text view.
        View row = list(host.top()).findContainingItemView(withText(list(host.top()), name));
        host.click(row);
    }

    static RecyclerView list(Activity activity) {
        return find(activity.getWindow().getDecorView(), RecyclerView.class);
    }

    static <T extends View> T find(View root, Class<T> type) {
        // isShown checks every ancestor, so views inside a hidden parent never match even though
        // its children are still searched.
        if (type.isInstance(root) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when the subtree holds no shown view of the type; list then returns null too.
        return null;
    }
}
