/*
 * Checks a start from the launcher. It waits until the home tab shows the title of some server
 * post that has an article, then checks that all three tab labels are on screen.
 */
package com.android.caidkj.hangjs.activity;

import com.android.caidkj.hangjs.AppTestBase;
import com.android.caidkj.hangjs.Host;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestBase {

    @Test
    public void startsFromTheLauncherAndShowsTheServersPostsOnTheHomeTab() {
        MainActivity main = startApp();
        // Adding "\n" means the title must end a line of the screen text, so a title that only
        // begins a longer line does not count.
        host.waitUntil("an article of the server on the home tab", () -> host.server.list("posts").stream()
                .filter(post -> post.getJSONObject("article") != null)
                .anyMatch(post -> Host.texts(main).contains(post.getJSONObject("article").getString("title") + "\n")));
        String screen = Host.texts(main);
        assertTrue(screen, screen.contains("推荐") && screen.contains("首页") && screen.contains("我的"));
    }
}
