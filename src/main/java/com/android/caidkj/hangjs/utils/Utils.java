/*
 * Static helpers used across the app: reading the launch Intent's data into a share bean, starting
 * the install of a downloaded APK, opening URLs, checking the soft keyboard, process state and
 * login, regex whitespace cleanup, MD5 hex hashing, date and timestamp conversion, simple HTML
 * spans and Chinese-to-pinyin conversion. No method keeps state between calls. The only calls
 * between these methods are the two whitespace filters, which use filterTargetStr, and
 * isActionStop, which uses date2TimeStamp.
 */
package com.android.caidkj.hangjs.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.caidkj.hangjs.bean.HjsShareSchemeBean;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.sylaza.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class Utils {


    /**
     * 返回scheme分享的信息
     * @param activity 跳转至Activity的上下文
     * @return
     */
    public static HjsShareSchemeBean schemeShare(Activity activity){
        //scheme:跳转
        HjsShareSchemeBean schemeBean=new HjsShareSchemeBean();
        // The scheme is recorded before the URI check, so a bean always comes back with at least
        // the scheme set, which is null for a plain launch.
        Intent intent=activity.getIntent();
        String scheme = intent.getScheme();
        schemeBean.setScheme(scheme);
        Uri uri = intent.getData();
        if (uri != null) {
            // The command query parameter holds a JSON object, e.g.
            // command={"id":"5","type":"post"} gives id "5" and type "post"; a missing key leaves
            // that field null.
            String command = uri.getQueryParameter("command");
            if (command != null) {
                try {
                    JSONObject jsonObject = JSON.parseObject(command);
                    if (jsonObject != null) {
                        String id = jsonObject.getString("id");
                        schemeBean.setId(id);
                        String type = jsonObject.getString("type");
                        schemeBean.setType(type);
                    }
                } catch (Exception e) {
                    // Malformed JSON is only logged, and the bean is still returned with the
                    // scheme but no id or type.
                    DebugLog.i("feng", "Exception:" + e.getMessage());
                }
            }
        }
        return schemeBean;
    }

    /**
     * 是否关闭硬件加速
     * @param imageWidth  分享图宽
     * @param imageHeight  分享图高
     * @return
     */
    public static boolean isNeedCloseHardwareAcceleration(int imageWidth,int imageHeight) {
        int[] maxSize=new int[1];
        // Queries the largest texture dimension the current GL context supports and writes it into
        // maxSize[0].
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE,maxSize,0);
        // Shows the queried limit to the user on every call.
        ToastUtil.toastShow("maxSize:"+maxSize[0]);
        // Returns true if either side exceeds the limit, e.g. a limit of 4096 with a 1080x5000
        // image gives true.
        if (maxSize[0] < imageHeight || maxSize[0] < imageWidth) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Plays a raw sound resource once, creating a new MediaPlayer for each call and freeing it
     * when playback ends.
     */
    public static void mediaPlayer(Context context,int musiId){
        MediaPlayer mediaPlayer = MediaPlayer.create(context, musiId);
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // With looping off, this callback runs once at the end, and the release here frees
                // the native player.
                mp.release();
            }
        });
        mediaPlayer.start();
    }

    /**
     * Returns the login state; when the user is logged out it also switches PanelManager to panel
     * 7 as a side effect.
     */
    public static boolean isLogin() {
        if (!LoginUtil.isLogin()) {
            PanelManager.getInstance().switchPanel(7, null, null);
            return false;
        }
        return true;
    }

    /**
     * Starts the package installer for the finished download identified by down_id and returns
     * whether the installer activity was started.
     */
    public static boolean openDownApk(Context context,long down_id){
        DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri downloadFileUri=null;
        if (Build.VERSION.SDK_INT>=11){
            downloadFileUri = dManager.getUriForDownloadedFile(down_id);
            // A download whose URI does not contain CustomDownloadManege.fileName is never opened,
            // and false is returned.
            if(downloadFileUri==null||downloadFileUri.toString()==null||downloadFileUri.toString().indexOf(CustomDownloadManege.fileName)==-1){
                return false;
            }
        }
        try {
            install.setDataAndType(downloadFileUri,
                    "application/vnd.android.package-archive");
            // NEW_TASK is needed because context may be a non-activity Context.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
            return true;
        }catch (Exception e){
            // If starting the installer fails, every entry in the down_id_xml preferences is
            // removed with a synchronous commit before false is returned.
            SharedPreferences sharedPreferences = context.getSharedPreferences("down_id_xml", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.clear();
            edit.commit();
            return false;
        }
    }

    /**
     * 查找本应用的进程并记录其前后台状态,找到时返回true
     *
     * @return
     */
    public static boolean isBackground(Context context)
    {
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
        {
            if (appProcess.processName.equals(context.getPackageName()))
            {
                // Either importance value leads to true; the check only selects which state is
                // logged.
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                {
                    DebugLog.i("feng", "处于后台" + appProcess.processName);
                    return true;
                } else
                {
                    DebugLog.i("feng", "处于前台" + appProcess.processName);
                    return true;
                }
            }
        }
        // Returns false only when no running process has this package's name.
        return false;
    }

    public static void getEdiTextFocus(EditText editText){
        if(editText!=null){
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            DebugLog.fengLog("editText.getText().toString().length():"+editText.getText().toString().length());
            if(editText.getText()!=null&&!TextUtils.isEmpty(editText.getText().toString())){
                // Moves the cursor to the end of the existing text so typing continues after it;
                // empty text is skipped.
                editText.setSelection(editText.getText().toString().length());
            }

        }
    }

    public static void setNoKeycodeEnter(EditText editText){
        if(editText!=null){
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returns true, marking the event handled, only for real Enter key events; IME
                    // action callbacks arrive with a null event and are not handled here.
                    return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                }
            });
        }
    }

    /**
     * 对字符串中的多个回车替换为两个,多个空格替换为一个
     * @param comment
     * @return String
     */
    public static String filterDoubleEnterAndSpace(String comment){
        // The pattern \n\n+ matches two or more newlines, so longer runs shrink to one blank line
        // and single newlines stay, e.g. "a\n\n\n\nb   c" becomes "a\n\nb c".
        String filterComment = Utils.filterTargetStr(comment, "\n\n+", "\n\n");
        filterComment = Utils.filterTargetStr(filterComment, " +", " ");
        return filterComment;
    }

    /**
     * 对字符串中的多个回车换空格为空格,多个空格替换为一个
     * @param comment
     * @return
     */
    public static String filterEnterAndSpaceToSpace(String comment){
        // Each run of newlines becomes one space first, and the space pass then merges it with
        // nearby spaces, e.g. "a \n\nb" becomes "a  b" and then "a b".
        String filterComment = Utils.filterTargetStr(comment,"\n+"," ");
        filterComment = Utils.filterTargetStr(filterComment, " +", " ");
        return filterComment;
    }
    /**
     * 实现查找和替换功能
     * @param source
     * @param oldStr
     * @param newStr
     * @return
     */
    public static String filterTargetStr(String source, String oldStr,String newStr){
        String result = source;
        // oldStr is a regular expression and newStr a Matcher replacement string, so $ and \ in
        // newStr have special meaning; a null source throws.
        Pattern p = Pattern.compile(oldStr);
        Matcher m = p.matcher(result);


        result = m.replaceAll(newStr);
        return result;
    }

    public static void openBrower(Context context, String url) {
        // A null or empty URL is ignored, and a failed start, such as no app handling the URI, is
        // only logged.
        if(!TextUtils.isEmpty(url)){
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }catch (Exception e){
                DebugLog.i("feng", "Exception:" + e.getMessage());
             }
        }
    }



    public static void moveTaskToFront(Context context,int taskiD){
        ActivityManager systemService = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        systemService.moveTaskToFront(taskiD,1);
    }


    /**
     * 可见区域底部与根布局底部相差超过100dp时认为软键盘已弹出
     *
     * @param rootView
     * @return
     */
    public static boolean isKeyboardShown(View rootView) {
        // The threshold is in dp and is turned into pixels below, so on a density-3.0 screen a gap
        // of more than 300px counts as the keyboard being shown.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        // This is the gap between the view's bottom and the bottom of the visible window frame;
        // the frame shrinks when the keyboard covers the window.
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    /**
     * Does a linear scan for an equal string; a null or empty list or an empty target gives false,
     * and a null entry in the list throws.
     */
    public static boolean useArraysBinarySearch(List<String> isSubscribeArray,String targetValue){
        if(isSubscribeArray==null||isSubscribeArray.size()==0||TextUtils.isEmpty(targetValue)){
            return false;
        }
        for (String entry : isSubscribeArray) {
            if(entry.equals(targetValue)){
                return true;
            }
        }
        return false;
    }

    /**
     * 给View添加缩放Animation
     * @param fromXDelta 动画开始时X方向的缩放比例
     * @param toXDelta 动画结束时X方向的缩放比例
     * @param fromYDelta 动画开始时Y方向的缩放比例
     * @param toYDelta 动画结束时Y方向的缩放比例
     * @param duration 动画时间
     */
    public static void scaleAnimation(ViewGroup view, float fromXDelta,float toXDelta,float fromYDelta,float toYDelta,long duration) {
        //表示缩放动画
        Animation scale = new ScaleAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);

        //表示时间间隔，单位毫秒
        scale.setDuration(duration);
        //设置记录动画的最终结构，否则，当动画结束之后，就没有效果了
        scale.setFillAfter(true);

        // The four-argument ScaleAnimation scales around the view's top-left corner.
        view.startAnimation(scale);

    }



    /**
     * Returns the MD5 digest of the UTF-8 bytes as 32 lowercase hex characters, or null if either
     * exception is caught.
     */
    public static final String calc(final String plainText) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(plainText.getBytes("utf-8"));
            byte b[] = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed, so -1 becomes 255 and prints as ff; values below 16 get a
                // leading 0, so 10 prints as 0a, and every byte gives exactly two digits.
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            md.reset();
            return buf.toString().toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e("feng","系统加密异常" + e);
        } catch (UnsupportedEncodingException e) {
            DebugLog.e("feng","系统加密异常编码" + e);
            return null;
        }
        return null;
    }

    /**
     * 时间戳转化日期
     *
     * @param seconds
     * @param format
     * @return String
     */
    public static String timeStamp2Date(String seconds, String format) {
        // seconds is a Unix time in seconds, passed as text; null, an empty string or the literal
        // "null" give an empty string.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" multiplies by 1000 as text, e.g. "1500000000" becomes 1500000000000 ms;
        // non-numeric input throws NumberFormatException.
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }

    /**
     * 获取时间的时间戳,解析失败返回0
     *
     * @param date_str
     * @return
     */
    public static long date2TimeStamp(String date_str) {
        try {
            // Parses the date in the default time zone and returns that day's midnight in
            // milliseconds; parse ignores text after the date, and null or invalid input returns
            // 0.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.parse(date_str).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    //判断活动是否结束,结束返回true,未结束返回false
    public static boolean isActionStop(String date_str){
        // A parse failure yields 0, so an unparseable date always counts as ended; a valid date
        // counts as ended from its own midnight onward.
        long timeMillis = date2TimeStamp(date_str);
        if (timeMillis<System.currentTimeMillis()){
            return true;
        }else {
            return false;
        }
    }

    /**
     * edittext是否有字符
     * @return true,表示有字符,false表示没有字符
     */
    public static  boolean isEditContentNoEmpty(EditText edittext){
       return  edittext!=null&&edittext.getText()!=null&&!TextUtils.isEmpty(edittext.getText().toString());
    }
    /**
     * 设置string为粗体
     * @param boldText
     * @return
     */
    public static Spanned setBoldText(String boldText){
        // The text goes into the markup unescaped, so any HTML tags it contains are interpreted
        // too.
        return Html.fromHtml("<b><tt>"+boldText+"</tt></b>");
    }

    /**
     * 设置string的颜色,#88888
     * @param boldText
     * @return
     */
    public static Spanned setTextColor(String boldText, String color){
        // color is inserted into the font attribute as given, e.g. "#888888".
        return  Html.fromHtml("<font color='"+color+"'>"+boldText+"</font>");
    }


    public static String getPingYin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        // Leading and trailing whitespace is removed before conversion.
        char[] input = inputString.trim().toCharArray();
        String output = "";

        try {
            for (char curchar : input) {
                // Characters in U+4E00 to U+9FA5 become their first pinyin reading, lowercase,
                // without tone and with ü written as v, e.g. "中a" gives "zhonga"; all other
                // characters are copied unchanged.
                if (java.lang.Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
                    output += temp[0];
                } else
                    output += java.lang.Character.toString(curchar);
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // A format error stops the loop, and the text converted so far is returned.
            e.printStackTrace();
        }
        return output;
    }
}
