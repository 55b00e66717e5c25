package com.android.caidkj.hangjs.mvp.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.caidkj.hangjs.bean.DaoMaster;
import com.android.caidkj.hangjs.bean.DaoSession;
import com.android.caidkj.hangjs.bean.SearchHistoryBean;
import com.android.caidkj.hangjs.bean.SearchHistoryBeanDao;

import java.util.List;

/**
 * describe： 搜索历史
 */

public class SearchHistoryM {
    private final SearchHistoryBeanDao dao;
    private static DaoSession daoSession;
    /**
     * The application whose database daoSession holds open; every SearchHistoryM of that app reuses it.
     */
    private static Context sessionContext;

    public SearchHistoryM(Context context) {
        if (daoSession == null || sessionContext != context.getApplicationContext()) {
            sessionContext = context.getApplicationContext();
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "notes-db", null);
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster mDaoMaster = new DaoMaster(db);
            daoSession = mDaoMaster.newSession();
        }
        dao = daoSession.getSearchHistoryBeanDao();
    }

    public List<SearchHistoryBean> getSearchHistory() {
        return dao.queryBuilder().orderDesc(SearchHistoryBeanDao.Properties.Time).limit(5).build().list();
    }

    public void addSearchHistory(String content) {
        List<SearchHistoryBean> list = dao.queryBuilder().where(SearchHistoryBeanDao.Properties.Content.eq(content)).build().list();
        if (list != null && list.size() > 0) {
            for (SearchHistoryBean bean : list) {
                dao.delete(bean);
            }
        }
        SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
        searchHistoryBean.setTime(System.currentTimeMillis());
        searchHistoryBean.setContent(content);
        dao.insert(searchHistoryBean);
    }

    public void delSearchHistory(SearchHistoryBean item) {
        dao.delete(item);
    }
}
