package com.android.caidkj.hangjs.mvp.presenter;

import com.android.caidkj.hangjs.R;

/**
 * 权限控制
 */
public class UserInfoAuth {

    /**
     * Single-bit flags combined with | into an auth mask. Test a flag with (auth & FLAG) != 0.
     */
    public static final int CLICK = 0b000000000000000001;//可点击
    public static final int NAME = 0b000000000000000010;//昵称
    public static final int ICON = 0b000000000000000100;//icon
    public static final int TAG = 0b000000000000001000;//tag
    public static final int REMARK = 0b000000000000010000;//remark

    public static final int ASK = 0b000000000000100000;//提问数量
    public static final int ASK_HIDE = 0b000000000001000000;//是否隐藏

    /**
     * Literal widths differ; only the position of the 1 counts. BACKGROUND is 1<<7 = 128, right
     * after ASK_HIDE at 1<<6 = 64.
     */
    public static final int BACKGROUND = 0b000000010000000;//背景

    public static final int EXPERTS_TV = 0b0000000100000000;//专家
    public static final int EXPERTS_IV = 0b0000001000000000;//专家图标

    public static final int COUNT = 0b000000010000000000;//会员数


    public static final int ORG_TAG = 0b000000100000000000;//机构

    public static final int LINK = 0b000001000000000000;//外链

    public static final int JOB = 0b010000000000000;//医生职位信息
    public static final int JOB_INVISIBLE = 0b100000000000000;//机构职位信息是否隐藏

    public static final int FOLLOW = 0b01000000000000000;//关注
    public static final int FOLLOW_HIDE = 0b10000000000000000;//关注是否隐藏

    /**
     * 1<<18 = 262144; bit 17 is not assigned to any flag.
     */
    public static final int RE_COMMAND_TEXT = 0b01000000000000000000;

    public static final int[] AUTHORITIES = new int[]{
            CLICK,
            NAME,
            ICON,
            TAG,
            REMARK,
            ASK,
            ASK_HIDE,
            BACKGROUND,
            EXPERTS_TV,
            EXPERTS_IV,
            COUNT,
            ORG_TAG,
            LINK,
            JOB,
            FOLLOW,
            FOLLOW_HIDE,
            RE_COMMAND_TEXT,
    };


    /**
     * Maps an item type to its view holder layout. Unknown types return -1, which must be checked
     * before inflating.
     */
    public static int getLayoutId(int type) {
        int layoutId = -1;
        switch (type) {
            case 77:
                // 提问列表
                layoutId = R.layout.user_ask_view_holder;
                break;
            case 83:
                // 机构
                layoutId = R.layout.org_view_holder;
                break;
            case 94:
                // 提问列表无线条
                layoutId = R.layout.user_ask_view_holder_no_line;
                break;
            default:
                break;
        }
        return layoutId;
    }

    /**
     * Default flags per item type. Types 77 and 94 get 1+2+4+8+16+32 = 63 and differ only in
     * layout. Unknown types get 0, so no flag is set.
     */
    public static int getAuth(int type) {
        int auth = 0;
        switch (type) {
            case 77:
            case 94:
                auth = CLICK | NAME | ICON | TAG | REMARK | ASK;
                break;
            case 83:
                auth = CLICK
                        | NAME
                        | ICON
                        | ASK
                        | BACKGROUND
                        | EXPERTS_TV
                        | ORG_TAG
                        ;
                break;
            default:
                break;
        }
        return auth;
    }
}
