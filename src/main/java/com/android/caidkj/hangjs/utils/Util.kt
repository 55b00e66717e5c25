/*
 * Groups top-level Kotlin helpers for an Android app: opening browser and dialer intents, loading
 * images through ImageUtils, converting dp to pixels, styling and sizing TextView text, switching
 * view visibility, queuing downloads, formatting dates and masking phone numbers. A second group
 * stores strings, string lists and Serializable objects in SharedPreferences. Objects go through
 * serialize, which writes Java serialization bytes, maps them one byte per char with ISO-8859-1
 * and URL-encodes the result; deSerialization undoes the same steps in reverse. Lists are saved as
 * one string with each element followed by ",;" and split on that marker when read back. Screen
 * density sits in a file-level cache that is filled lazily on the first dp conversion.
 */
package com.android.caidkj.hangjs.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.android.caidkj.hangjs.bean.ImageInfoBean
import com.sylaza.App
import com.sylaza.util.ImageUtils
import com.sylaza.util.ToastUtil

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import java.text.SimpleDateFormat

/**
 * Parses the receiver as a URI and starts an ACTION_VIEW intent, so the system picks whichever app
 * handles that scheme, for example a browser for http links.
 */
fun String.openBrowser(activity: Activity) {
    val uri = Uri.parse(this)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    activity.startActivity(intent)
}

/**
 * Empty receivers are skipped, so no dialer opens for a blank number; anything else goes to
 * call(context, phone).
 */
fun String.call(context: Context) {
    if (!TextUtils.isEmpty(this)) {
        call(context, this)
    }
}

fun String.toast() {
    ToastUtil.toastShow(this)
}
@JvmName("toastText") fun toast(text: String) = text.toast()

/**
 * ACTION_DIAL opens the dialer with the number filled in but does not place the call;
 * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
 */
fun call(context: Context, phone: String) {
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
}

fun ImageView.loadIcon(url: String?) {
    ImageUtils.loadHeadIcon(url, this)
}

/**
 * A non-null width selects ImageUtils.loadBitMapWithOutWidth with that width; null falls back to
 * loadBitMap.
 */
fun ImageView.loadImage(url: String?, width: Int? = null) {
    if (width != null) {
        ImageUtils.loadBitMapWithOutWidth(url, this, width)
    } else {
        ImageUtils.loadBitMap(url, this)
    }
}
fun loadImage(imageView: ImageView, url: String?) = imageView.loadImage(url)

/**
 * Uses smallImageurl when small is true and that URL is non-empty, otherwise imageUrl; a null bean
 * loads nothing and leaves the view unchanged.
 */
fun ImageView.loadImage(imageInfoBean: ImageInfoBean?, small: Boolean = true, width: Int? = null) {
    if (imageInfoBean != null) {
        val url = if (small && !imageInfoBean.smallImageurl.isNullOrEmpty()) {
            imageInfoBean.smallImageurl
        } else {
            imageInfoBean.imageUrl
        }
        loadImage(url, width)
    }
}

/**
 * Cached display density; 0f means it has not been read yet, and getScreenDensity treats that as
 * the cue to call initScreenParameter.
 */
private var screenDensity: Float = 0f

/**
 * Reads the density from the app context's display metrics; if App.getContext() returns null, the
 * cache stays at 0f.
 */
@SuppressLint("NewApi")
fun initScreenParameter() {
    if (App.getContext() != null) {
        val activity = App.getContext()
        val dm = activity.resources.displayMetrics
        screenDensity = dm.density

    }
}


/**
 * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.75, 10 dp gives 27.5 +
 * 0.5 = 28 px.
 */
fun Int.dpToPx(): Int {
    val scale = getScreenDensity()
    return (this * scale + 0.5f).toInt()
}
@JvmName("dpToPxInt") fun dpToPx(value: Int): Int = value.dpToPx()

/**
 * Returns an untruncated Double, so the 0.5 stays in the result: 10.0 at density 2.0 gives 20.5.
 */
fun Double.dpToPx(): Double {
    val scale = getScreenDensity()
    return scale * this + 0.5F
}

/**
 * If the density still cannot be read, this returns 0f, and Int.dpToPx then gives 0 for every
 * input (10 * 0 + 0.5 truncates to 0).
 */
fun getScreenDensity(): Float {
    if (screenDensity == 0f) {
        initScreenParameter()
    }
    return screenDensity
}

/**
 * A negative id clears the slot; any other id is loaded through View.getDrawable so its bounds are
 * set. setCompoundDrawables replaces all four slots, so the other three are cleared, and the same
 * applies to the top, right and bottom variants below.
 */
fun TextView.setLeftDrawable(resource: Int) {
    setCompoundDrawables(if (resource < 0) null else getDrawable(resource), null, null, null)
}

fun TextView.setTopDrawable(resource: Int) {
    setCompoundDrawables(null, if (resource < 0) null else getDrawable(resource), null, null)
}

fun TextView.setRightDrawable(resource: Int) {
    setCompoundDrawables(null, null, if (resource < 0) null else getDrawable(resource), null)
}

fun TextView.setBottomDrawable(resource: Int) {
    setCompoundDrawables(null, null, null, if (resource < 0) null else getDrawable(resource))
}

/**
 * start and end are character offsets into string, with end exclusive; colorId goes straight into
 * ForegroundColorSpan, which expects a resolved color value such as the result of getColorById.
 */
fun TextView.setTextWithColor(string: String, start: Int, end: Int, colorId: Int) {
    val style = SpannableStringBuilder(string)
    //设置颜色
    style.setSpan(ForegroundColorSpan(colorId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    //配置给TextView
    text = style
}

/**
 * Colors only colorStr, spanning from startStr.length to startStr.length + colorStr.length:
 * "Price: " + "12" gives the span 7..9.
 */
fun TextView.setTextWithColor(startStr: String, colorStr: String, colorId: Int, endStr: String = "") {
    val style = SpannableStringBuilder(startStr + colorStr + endStr)
    //设置部分文字颜色
    style.setSpan(ForegroundColorSpan(colorId), startStr.length, startStr.length + colorStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = style
}

/**
 * Bounds are set to the drawable's minimum size because setCompoundDrawables requires drawables
 * that already have bounds.
 */
fun View.getDrawable(resource: Int): Drawable {
    val drawable = context.getDrawableById(resource)
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    return drawable

}

fun View.createView(layoutId: Int): View? {
    return context.createView(layoutId)
}

/**
 * A layoutId of 0 returns null instead of inflating; with a null parent, the root's layout_
 * attributes are not applied until the view is added to a parent.
 */
fun Context.createView(layoutId: Int): View? {
    if (layoutId != 0) {
        return LayoutInflater.from(this).inflate(layoutId, null)
    }
    return null
}
@JvmName("createViewFrom") fun createView(context: Context, layoutId: Int): View? = context.createView(layoutId)

fun View.gone() {
    visibility = View.GONE
}
@JvmName("goneView") fun gone(view: View) = view.gone()

fun View.visible() {
    visibility = View.VISIBLE
}
@JvmName("visibleView") fun visible(view: View) = view.visible()

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * The default folder is "expert_say_download" under external public storage. Without a name, the
 * file name is taken from between the last "/" and the last ".": ".../files/report.pdf" gives
 * "report". When there is no dot, or the dot comes before the last slash, it takes everything
 * after the slash: ".../v1.2/report" gives "report". The system notification is hidden, and the
 * returned enqueue id identifies the download in DownloadManager.
 */
fun Context.downloadByUrl(url: String, path: String? = null, name: String? = null): Long {
    var path = path
    var name = name
    path = path ?: "expert_say_download"
    if (name == null) {
        var endIndex = url.lastIndexOf(".")
        val startindex = url.lastIndexOf("/")
        if (startindex > endIndex || endIndex < 0) {
            endIndex = url.length
        }
        name = url.substring(startindex + 1, endIndex)
    }
    Log.d("DownLoadUtil", "url = $url path = $path name = $name")
    val request = DownloadManager.Request(Uri.parse(url))
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
    request.setDestinationInExternalPublicDir(path, name)
    val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    return downloadManager.enqueue(request)
}

/**
 * The receiver is read as epoch milliseconds and formatted with the default pattern yyyy-MM-dd,
 * using the device's default locale and time zone.
 */
fun Long.toDataString(format: String? = null): String {
    var format = format
    format = format ?: "yyyy-MM-dd"
    val sdf = SimpleDateFormat(format)
    val date = sdf.format(this)
    return date
}

/**
 * Strings longer than 7 characters keep the first 3 and everything from index 7 on, with indices 3
 * to 6 replaced by four asterisks: "13812345678" becomes "138****5678". Shorter strings are
 * returned unchanged.
 */
fun String.subPhone(): String {
    var result = this
    if (this.length > 7) {
        result = this.substring(0, 3) + "****" + this.substring(7, this.length)
    }
    return result
}

/**
 * The usable width is maxWidth minus horizontal padding minus a 10 px margin. The copied paint
 * then shrinks 1 px at a time until the text fits, and the final size is applied in pixels. If the
 * usable width is not positive, the size is left as it is.
 */
fun TextView.adjustTvTextSize(maxWidth: Int, text: String) {
    var availablewidth = maxWidth - this.paddingLeft
    availablewidth = availablewidth - this.paddingRight

    availablewidth = availablewidth - 10

    if (availablewidth > 0) {
        // 生成text的副本，用于screen绘制。由于直接操作this.getPaint()的话，会影响界面显示
        val textpaintCopy = TextPaint(this.paint)
        var size = textpaintCopy.textSize

        // 利用循环缩小字体
        while (textpaintCopy.measureText(text) > availablewidth) {
            size--
            textpaintCopy.textSize = size
        }
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}

/**
 * Uses the view's current width, so before layout the width is 0, the usable width goes negative
 * and the text size stays unchanged.
 */
fun TextView.setAdjustText(text: String?) {
    if (text != null) {
        adjustTvTextSize(width, text)
        this.text = text
    }
}


/**
 * Returns the measured text width in the view's paint plus the left and right padding; null or
 * empty text gives 0f.
 */
fun TextView.getWidthByText(text: String?): Float {
    if (TextUtils.isEmpty(text)) {
        return 0f
    }
    this.paint.textSize = this.paint.textSize
    val paint = this.paint
    val width = paint.measureText(text) + if (TextUtils.isEmpty(text)) {
        0
    } else
        (this.paddingLeft + this.paddingRight)
    return width
}
@JvmName("getWidthByTextOf") fun getWidthByText(textView: TextView, text: String?): Float = textView.getWidthByText(text)

/**
 * ContextCompat resolves the color resource id to a color int across API levels.
 */
fun Context.getColorById(colorId: Int): Int {
    return ContextCompat.getColor(this, colorId)
}
@JvmName("getColorByIdOf") fun getColorById(context: Context, colorId: Int): Int = context.getColorById(colorId)

fun Context.getDrawableById(colorId: Int): Drawable {
    return ContextCompat.getDrawable(this, colorId)
}

/**
 * Inverse of TextUtils.isEmpty: null and "" both give false.
 */
fun TextUtils.isNotEmpty(chr: CharSequence?): Boolean {
    return !TextUtils.isEmpty(chr)
}

/**
 * Null or empty values are skipped, so an existing entry under key is kept rather than
 * overwritten; the ?: "" only satisfies the non-null type.
 */
fun HashMap<String, String>.putNotEmpty(key: String, value: String?) {
    if (!TextUtils.isEmpty(value)) {
        put(key, value ?: "")
    }
}

/**
 * Null, empty and the exact string "0" all clear the text; any other value is shown as it is.
 */
fun setText(textView: TextView?, text: String?) {
    textView?.apply {
        if (!TextUtils.isEmpty(text) && text != "0") {
            setText(text)
        } else {
            setText("")
        }
    }
}

/**
 * The Int is converted with toString, so setText never treats the number as a string resource id;
 * null clears the text.
 */
fun setText(textView: TextView?, text: Int?) {
    textView?.apply {
        if (text != null) {
            setText(text.toString())
        } else {
            setText("")
        }
    }
}

fun setText(textView: TextView?, text: Spanned) {
    textView?.apply {
        setText(text)
    }
}

/**
 * Uses the same null, empty or "0" rule as setText, but also sets the view to GONE for those
 * values and to VISIBLE otherwise.
 */
fun setTextWithVisible(textView: TextView?, text: String?) {
    textView?.apply {
        if (!TextUtils.isEmpty(text) && text != "0") {
            this.visibility = View.VISIBLE
            setText(text)
        } else {
            this.visibility = View.GONE
            setText("")
        }
    }
}

/**
 * An empty key is ignored. A null value passed to putString removes the key, and apply writes to
 * disk asynchronously.
 */
fun SharedPreferences.saveString(key: String, value: String?) {
    if (!TextUtils.isEmpty(key)) {
        val e = this.edit()
        e.putString(key, value)
        e.apply()
    }
}

fun SharedPreferences.removeByKey(key: String) {
    if (!TextUtils.isEmpty(key)) {
        val e = this.edit()
        e.remove(key)
        e.apply()
    }
}

/**
 * Stores serialize(obj) under key; an IOException from serialization is printed and nothing is
 * saved.
 */
fun SharedPreferences.saveObject(key: String, obj: Serializable) {
    try {
        val communities = serialize(obj)
        val e = this.edit()
        e.putString(key, communities)
        e.apply()
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

/**
 * Each serialized element is followed by ",;". URL encoding turns commas and semicolons inside the
 * data into %2C and %3B, so the marker cannot appear within an element. A null or empty list, or
 * an empty key, leaves the old value in place. commit writes synchronously, and an IOException on
 * any element stops the whole save.
 */
fun SharedPreferences.saveObjects(key: String, list: List<Serializable>?) {
    try {
        val e = this.edit()
        var communities = ""
        list?.forEach {
            communities += "${serialize(it)},;"
        }
        if (!TextUtils.isEmpty(communities) && !TextUtils.isEmpty(key)) {
            e.putString(key, communities)
            e.commit()
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

/**
 * Returns null for a missing or empty entry, or when decoding or class lookup fails.
 */
fun SharedPreferences.getObject(key: String): Any? {
    val productBase64 = this.getString(key, null)
    //读取字节
    if (!TextUtils.isEmpty(productBase64)) {
        try {
            if (productBase64 != null) {
                return deSerialization(productBase64)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

    }
    return null
}

/**
 * Splits on ",;" and deserializes each non-empty piece; the trailing marker leaves an empty last
 * piece, which is skipped. A failure in any element discards the whole list and returns null, and
 * a missing key also gives null, not an empty list.
 */
fun SharedPreferences.getObjects(key: String): ArrayList<Serializable>? {
    val productBase64 = this.getString(key, null)
    //读取字节
    if (!TextUtils.isEmpty(productBase64)) {
        try {
            var list = ArrayList<Serializable>()
            if (productBase64 != null) {
                productBase64.split(",;".toRegex()).toTypedArray().forEach {
                    if (!TextUtils.isEmpty(it)) {
                        var obj = deSerialization(it)
                        if (obj != null) {
                            list.add(obj);
                        }
                    }
                }

            }
            return list
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

    }
    return null
}

/**
 * Uses the same ",;" format, but strings are stored raw, so an element that contains ",;" comes
 * back as two pieces and empty elements are dropped when read.
 */
fun SharedPreferences.saveStringList(key: String, list: List<String>?) {
    try {
        val e = this.edit()
        var communities = ""
        list?.forEach {
            communities += "${it},;"
        }
        if (!TextUtils.isEmpty(communities) && !TextUtils.isEmpty(key)) {
            e.putString(key, communities)
            e.commit()
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

/**
 * A missing key gives null; otherwise the result holds the non-empty pieces between ",;" markers,
 * in stored order.
 */
fun SharedPreferences.getStringList(key: String): ArrayList<String>? {
    val productBase64 = this.getString(key, null)
    //读取字节
    if (!TextUtils.isEmpty(productBase64)) {
        try {
            var list = ArrayList<String>()
            if (productBase64 != null) {
                productBase64.split(",;".toRegex()).toTypedArray().forEach {
                    if (!TextUtils.isEmpty(it)) {
                        list.add(it);
                    }
                }

            }
            return list
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

    }
    return null
}

/**
 * Keeps the text after the last "/". If that has no ".", it appends ".jpg" when it ends with
 * "jpg", nothing when it ends with "png", and ".png" otherwise: ".../abcjpg" gives "abcjpg.jpg",
 * ".../photo" gives "photo.png", ".../a.gif" stays "a.gif". Strings without "/" are returned
 * unchanged.
 */
fun String.getFileNameFromUrl(): String {
    var url = this
    if (this.length > 0 && this.contains("/")) {
        val startIndex = lastIndexOf("/") + 1
        url = substring(startIndex, url.length)
        val endIndex = url.indexOf(".")

        if (endIndex < 0) {
            //如果没找到 则补充图片类型，这样点击查看大图时就能识别图片类型
            if (url.endsWith("jpg")) {
                url += ".jpg";
            } else if (url.endsWith("png")) {
            } else {
                url += ".png";
            }
        }
        return url
    }
    return url;
}
@JvmName("getFileNameFrom") fun getFileNameFromUrl(url: String): String = url.getFileNameFromUrl()

/**
 * ISO-8859-1 maps each byte from 0 to 255 to exactly one char, so the bytes survive the trip to
 * String; URL encoding then makes the result printable and keeps ",;" out of it.
 */
@Throws(IOException::class)
fun serialize(person: Serializable): String {
    val baos = ByteArrayOutputStream()
    val oos = ObjectOutputStream(baos)
    oos.writeObject(person)
    var serStr = baos.toString("ISO-8859-1")
    serStr = URLEncoder.encode(serStr, "UTF-8")
    oos.close()
    baos.close()
    Log.d("serial", "serialize str =" + serStr)
    return serStr
}

@Throws(IOException::class, ClassNotFoundException::class)
fun deSerialization(str: String): Serializable? {
    var redStr = URLDecoder.decode(str, "UTF-8");
    val charset = Charset.forName("ISO-8859-1")
    val bytes = redStr.toByteArray(charset)
    val byteArrayInputStream = ByteArrayInputStream(bytes);
    val ois = ObjectInputStream(byteArrayInputStream)
    val result = ois.readObject()
    // Deserialize the person
    var obj: Serializable? = null
    if (result != null && result is Serializable) {
        obj = result
    }
    ois.close()
    byteArrayInputStream.close()
    return obj;
}
