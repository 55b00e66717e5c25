package com.sylaza.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.caidkj.hangjs.bean.AnswerCountBean;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.VolleyImpl;
import com.android.caidkj.hangjs.viewholder.ViewHolderType;
import com.squareup.otto.Subscribe;
import com.sylaza.adapter.HaiBaseListAdapter;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.base.recyclerview.ScrollToPositionOnScrollListener;
import com.taobao.uikit.feature.view.TRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SylazaRulesTest {

    private static HaiBaseListAdapter<Object> adapter(Activity activity) {
        return new HaiBaseListAdapter<Object>(activity) {
            @Override
            public int getItemViewType(int position) {
                return ViewHolderType.getItemType(getItem(position));
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                if (type == ViewHolderType.ANSWER_COUNT) {
                    return ViewHolderType.getViewHolderByType(type, mInflater, parent, mActivity, false, false);
                }
                TextView row = new TextView(mActivity);
                row.setHeight(100);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }
        };
    }

    /** a list as RVControlV builds it: a TRecyclerView with one header, the adapter, the divider */
    private static TRecyclerView list(Activity activity, List<?> rows) {
        TRecyclerView list = new TRecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        HaiBaseListAdapter<Object> adapter = adapter(activity);
        adapter.addDataList(rows);
        list.setAdapter(adapter);
        list.addHeaderView(new TextView(activity));
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void adapterInsertsAndRemovesAtTheGivenPositions() {
        HaiBaseListAdapter<Object> adapter = adapter(Robolectric.buildActivity(Activity.class).get());
        adapter.addDataList(Arrays.asList("a", "b", "just added 1", "just added 2"));
        adapter.addDataList(null);
        // a page fetched after two items were added through the bus goes in front of them
        adapter.addDataList(adapter.getItemCount() - 2, Arrays.asList("c", "d"));
        assertEquals(Arrays.asList("a", "b", "c", "d", "just added 1", "just added 2"), adapter.getDataList());
        adapter.removeItem(1);
        assertEquals(5, adapter.getItemCount());
        assertEquals("c", adapter.getItem(1));
    }

    @Test
    public void activityManagerKeepsTheNewestScreenOfEachKind() {
        BaseActivityManager.hashActivity.clear();
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();
        // as BaseActivity.onCreate and onDestroy do
        BaseActivityManager.onAllActivityCreate(first);
        BaseActivityManager.activeActivity = first;
        BaseActivityManager.onAllActivityCreate(second);
        BaseActivityManager.activeActivity = second;
        BaseActivityManager.onAllActivityDestroy(first);
        assertSame(second, BaseActivityManager.hashActivity.get("Activity"));
        assertSame(second, BaseActivityManager.activeActivity);
        BaseActivityManager.onAllActivityDestroy(second);
        assertNull(BaseActivityManager.hashActivity.get("Activity"));
        assertNull(BaseActivityManager.activeActivity);
    }

    @Test
    public void dividerSkipsRowsThatDisableItBehindTheHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserBean plain = new UserBean();
        UserBean organisation = new UserBean();
        organisation.setDisableDecoration(true);
        TRecyclerView list = list(activity, Arrays.asList(plain, organisation, new AnswerCountBean(2), plain));
        int[] dividers = new int[5];
        for (int i = 0; i < list.getChildCount(); i++) {
            dividers[list.getChildAdapterPosition(list.getChildAt(i))] = list.getLayoutManager().getBottomDecorationHeight(list.getChildAt(i));
        }
        int divider = activity.getResources().getDimensionPixelSize(com.sylaza.R.dimen.myinfo_list_divider_l);
        assertTrue(divider > 0);
        // header, plain user, the bean that disables it, the holder that disables it, plain user
        assertArrayEquals(new int[]{divider, divider, 0, 0, divider}, dividers);
    }

    @Test
    public void scrollToPositionCountsTheHeaders() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            rows.add(new UserBean());
        }
        TRecyclerView list = list(activity, rows);
        ScrollToPositionOnScrollListener listener = new ScrollToPositionOnScrollListener((LinearLayoutManager) list.getLayoutManager(), list) {
            @Override
            public void onLoadMore(int currentPage) {
            }
        };
        listener.scrollToPosition(12, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, list.getChildAdapterPosition(list.getChildAt(0)));
    }

    public static class Subscriber {
        final List<Thread> threads = new ArrayList<>();

        @Subscribe
        public void on(AnswerCountBean event) {
            threads.add(Thread.currentThread());
        }
    }

    @Test
    public void busDeliversBackgroundPostsOnTheMainThread() throws Exception {
        Subscriber subscriber = new Subscriber();
        BusProvider.register(subscriber);
        try {
            Thread poster = new Thread(() -> BusProvider.post(new AnswerCountBean(1)));
            poster.start();
            poster.join();
            assertTrue(subscriber.threads.isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            BusProvider.getInstance().post(new AnswerCountBean(2));
            assertEquals(Arrays.asList(Looper.getMainLooper().getThread(), Looper.getMainLooper().getThread()), subscriber.threads);
        } finally {
            BusProvider.unregister(subscriber);
        }
    }

    private static String file(String name, byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file.getPath();
    }

    @Test
    public void imageUtilsReadTheFileHeaderAndTellLongImages() throws Exception {
        // GIF89a, then width 320 and height 240, little endian
        String gif = file("cached", new byte[]{'G', 'I', 'F', '8', '9', 'a', 0x40, 0x01, (byte) 0xF0, 0x00, 0});
        String png = file("photo.gif", new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0});
        assertTrue(ImageUtils.isGIF(gif));
        assertFalse(ImageUtils.isGIF(png));
        assertFalse(ImageUtils.isGIF(gif + ".missing"));
        assertArrayEquals(new int[]{320, 240}, ImageUtils.getGifFileWidthAndHeight(gif));
        assertArrayEquals(new int[]{0, 0}, ImageUtils.getGifFileWidthAndHeight(gif + ".missing"));
        assertTrue(ImageUtils.isLongImg(301, 100));
        assertFalse(ImageUtils.isLongImg(300, 100));
    }

    @Test
    public void withoutANetworkRequestsFailWithCodeOne() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetWorkUtil.isNetworkAvailable());
        assertFalse(NetWorkUtil.isWIFI());
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetWorkUtil.isWIFI());

        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(NetWorkUtil.isNetworkAvailable());
        final List<String> errors = new ArrayList<>();
        VolleyImpl.startVolley(RequestApiInfo.V2_ZAN, new HashMap<String, String>(), new ICommonRequestHandler() {
            @Override
            public void onRequestSuccess(CommonRequestResult result) {
                errors.add("success");
            }

            @Override
            public void onRequestError(int code, String message) {
                errors.add(code + ":" + message);
            }
        });
        assertEquals(Arrays.asList("1:"), errors);
    }
}
