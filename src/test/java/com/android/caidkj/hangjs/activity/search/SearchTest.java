package com.android.caidkj.hangjs.activity.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.android.caidkj.hangjs.AppTestBase;
import com.android.caidkj.hangjs.Host;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.MainActivity;
import com.android.caidkj.hangjs.activity.user.SimpleListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTestBase {

    private SearchActivity openSearch() {
        MainActivity main = startApp();
        host.click(view(main, R.id.search_button));
        return host.waitFor(SearchActivity.class);
    }

    /**
     * on a phone the keyboard coming up resizes the screen, which lays the list out again: a footer the list added
     * while it was being laid out waits for that
     */
    private void keyboard(SearchActivity search) {
        view(search, R.id.recycler_view).requestLayout();
        host.settle();
    }

    /** types the key and presses the keyboard's done key, then waits for a text of the answer */
    private void search(SearchActivity search, String key, String shown) {
        keyboard(search);
        EditText edit = view(search, R.id.search_edit);
        edit.setText(key);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        host.waitForText(shown);
    }

    private String history(SearchActivity search) {
        host.click(view(search, R.id.cancel_img));
        keyboard(search);
        return Host.texts(search);
    }

    @Test
    public void findsPostsAndUsersAndListsAllMatchingUsers() {
        SearchActivity search = openSearch();
        search(search, "照明", "查看全部相关用户");
        String screen = Host.texts(search);
        // the first user found comes first, then the posts holding the key
        assertTrue(screen, screen.indexOf("王照明") < screen.indexOf("酒店照明的五个细节"));
        assertTrue(screen, screen.contains("商业照明设计手册") && !screen.contains("COB器件光效提升的三条路线"));
        // the post rows draw no top divider in this list
        View row = withText(search.getWindow().getDecorView(), "酒店照明的五个细节");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertEquals(View.GONE, row.findViewById(R.id.line).getVisibility());

        tapText("查看全部相关用户");
        SimpleListActivity users = host.waitFor(SimpleListActivity.class);
        host.waitForText("明辉照明");
        screen = Host.texts(users);
        assertTrue(screen, screen.contains("更多用户") && screen.contains("王照明") && !screen.contains("张工"));
    }

    @Test
    public void keepsTheHistoryNewestFirstWithoutRepeats() {
        SearchActivity search = openSearch();
        search(search, "芯片", "COB器件光效提升的三条路线");
        search(search, "照明", "查看全部相关用户");
        search(search, "酒店", "酒店大堂用什么色温合适？");
        search(search, "芯片", "COB器件光效提升的三条路线");
        // clearing the field shows the history
        String screen = history(search);
        assertTrue(screen, screen.contains("芯片\n酒店\n照明\n") && !screen.contains("暂无内容"));

        View row = (View) withText(search.getWindow().getDecorView(), "酒店").getParent();
        host.click(row.findViewById(R.id.image_close));
        assertTrue(Host.texts(search), Host.texts(search).contains("芯片\n照明\n"));

        // a history row searches its key again
        tapText("照明");
        host.waitForText("查看全部相关用户");
        assertEquals("照明", ((EditText) view(search, R.id.search_edit)).getText().toString());

        // the history is kept when the screen opens again
        host.click(view(search, R.id.search_cancel));
        MainActivity main = host.waitFor(MainActivity.class);
        host.click(view(main, R.id.search_button));
        search = host.waitFor(SearchActivity.class);
        host.waitForText("芯片");
        assertTrue(Host.texts(search), Host.texts(search).contains("照明\n芯片\n") && !Host.texts(search).contains("酒店"));
    }

    @Test
    public void anEmptyKeyDoesNotSearchAndTheHistoryHoldsTheLastFive() {
        SearchActivity search = openSearch();
        search(search, "", "暂无内容");
        assertEquals("请输入搜索内容", host.latestToast());
        assertFalse(Host.texts(search), Host.texts(search).contains("查看全部相关用户"));

        search(search, "芯片", "COB器件光效提升的三条路线");
        search(search, "照明", "查看全部相关用户");
        search(search, "酒店", "酒店大堂用什么色温合适？");
        search(search, "光效", "COB器件光效提升的三条路线");
        search(search, "张工", "研发工程师");
        search(search, "色温", "酒店大堂建议用3000K左右的色温");
        String screen = history(search);
        assertTrue(screen, screen.contains("色温\n张工\n光效\n酒店\n照明\n") && !screen.contains("芯片"));
    }
}
