/*
 * Stores job names from a list of job groups in a local SQLite database, one table per group, and
 * searches them by substring. The job list given to the constructor drives both table creation in
 * onCreate and the rows written by insertData. The constructor opens the writable database at
 * once, which runs onCreate the first time the file is created. insertData fills the tables, and
 * query reads one table back by name; deleteDatabase removes the whole file.
 */
package com.android.caidkj.hangjs.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.android.caidkj.hangjs.bean.Children;
import com.android.caidkj.hangjs.home.my.mode.JobList;

import java.util.ArrayList;
import java.util.List;

public class DBManage extends SQLiteOpenHelper {
    /**
     * 表名前缀
     */
    public static String hjs = "hjs_";

    /**
     * Schema version passed to SQLiteOpenHelper; onUpgrade runs only when this rises above the
     * version stored in an existing file.
     */
    static int init_version = 1;
    static String database_name = "android_sqlite_hjs.db";
    static String id = "_id";
    static String name = "name";


    /**
     * Source of table names and rows; insertData needs it to be non-null.
     */
    List<JobList> getJobList;
    //数据库操作器
    SQLiteDatabase mDatabase;

    public DBManage(Context context, List<JobList> getJobList) {
        super(context, database_name, null, init_version);
        this.getJobList = getJobList;
        mDatabase = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建所有表
        if (null != this.getJobList) {
            for (int i = 0; i < this.getJobList.size(); i++) {
                // Each group gets its own table named prefix plus job function id, for example id
                // 12 gives hjs_12, with an integer primary key _id and a required name column.
                String sql = "create table IF NOT EXISTS  " + hjs + this.getJobList.get(i).getJobFunction().getId() + " ( " + id
                        + " integer primary key , " + name + " text  not null) ";
                db.execSQL(sql);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 工作抽取的数据数据保存数据库
     */
    public boolean insertData() {
        ContentValues values = null;
        int request_int = 0;
        for (int j = 0; j < getJobList.size(); j++) {
            // Creates the table again if it is missing, so groups added after the file was first
            // created still get a table before rows are inserted.
            mDatabase.execSQL("create table IF NOT EXISTS  " + hjs + getJobList.get(j).getJobFunction().getId() + " ( " + id
                    + " integer primary key , " + name + " text  not null) ");
            // Rows are appended without checking for existing names, so calling this twice stores
            // each name twice; query removes such duplicates when reading.
            for (int i = 0; i < getJobList.get(j).getChildren().size(); i++) {
                values = new ContentValues();
                values.put(name, ((Children) getJobList.get(j).getChildren().get(i)).getJobName());
                mDatabase.insert(hjs + getJobList.get(j).getJobFunction().getId(), null, values);
                request_int = request_int + 1;
            }
        }
        // Returns true regardless of how many inserts succeeded.
        return true;
    }

    /*
     * 删除该数据库
     */
    public boolean deleteDatabase(Context context) {
        // Removes the database file by name and returns the platform's result, false when nothing
        // was deleted.
        return context.deleteDatabase(database_name);
    }

    /**
     * 查询某张表匹配某个值的所有数据
     *
     * @param keywords 查询的关键字
     */
    public ArrayList<String> query(int top_int, String tab_name, String... keywords) {
        //返回集合
        ArrayList<String> result_list = new ArrayList<String>();
        //打开数据库
        mDatabase = getReadableDatabase();
        // Only keywords[0] is used, bound as an argument inside %…%, so "engineer" matches any
        // name containing it; at least one keyword is required.
        Cursor c_test = mDatabase.query(tab_name, new String[]{name}, name + "  LIKE ? ",
                new String[]{"%" + keywords[0] + "%"}, null, null, null);
        String s = "SELECT  * FROM " + tab_name + " where " + name + " like '%" + keywords[0] + "%'";
        Log.e("tag", "查询完成...");
        while (c_test.moveToNext()) {
            String temp = c_test.getString(c_test.getColumnIndex(name));
            // Keeps the first occurrence of each name in cursor order and skips repeats.
            if (!result_list.contains(temp)) {
                result_list.add(temp);
                Log.e("tag", temp);
            }
        }

        c_test.close();
        return result_list;
    }

}
