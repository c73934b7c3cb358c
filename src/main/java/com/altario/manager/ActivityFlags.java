/*
 * Works out what the floating window's drop-down shows. buildFloatItems lists the icons.
 * buildFloatItemList decides which of ids 1, 2 and 3 get a red point and whether the tip bubble
 * appears, using the init, user and global data from ConfigManager. queryFloatStatus runs both and
 * hands them to the callback together. Static click flags carry state between calls:
 * updateItemMark sets one when an item's red point is cleared, buildFloatItemList then leaves that
 * id out, and reset clears them all.
 */
package com.altario.manager;

import android.content.Context;

import com.altario.bean.InitData;
import com.altario.bean.UserData;
import com.altario.resource.SdkContext;
import com.altario.floating.FloatItem;
import com.altario.floating.FloatItemList;
import com.altario.floating.FloatResponse;
import com.altario.open.SimpleCallback;
import com.altario.util.Logger;
import com.altario.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 浮窗资源管理器
 * 根据消息、礼包、优惠券等状态决定浮窗显示内容
 */
public class ActivityFlags {

    /** 日志标签 */
    private static final String TAG = Logger.makeTag("FloatResManager");

    /** 下拉项1的红点是否已点击 */
    private static boolean accountItemClicked;

    /** 下拉项2的红点是否已点击 */
    private static boolean messageItemClicked;

    /** 下拉项3的红点是否已点击 */
    private static boolean giftItemClicked;

    /** 本次是否已经弹出过浮窗提示气泡 */
    private static boolean floatTipDisplayed;

    public static boolean  isAccountItemClicked(){
        return accountItemClicked;
    }

    public static boolean isMessageItemClicked(){
        return messageItemClicked;
    }

    /**
     * Once this is set to true, buildFloatItemList turns the tip off until reset runs or false is
     * passed here.
     */
    public static void setFloatTipDisplayed(boolean isFirstEntry){
        floatTipDisplayed = isFirstEntry;
    }

    /**
     * Clears all click marks so every red point can show again and the tip may reappear.
     */
    static void reset() {
        accountItemClicked  = false;
        messageItemClicked = false;
        giftItemClicked = false;
        floatTipDisplayed = false;
    }


    /**
     * 查询浮窗资源，获取当前浮窗下拉项和状态信息
     *
     * @param context  用于读取配置数据
     * @param callback 返回结果
     */
    public static void queryFloatStatus(Context context, SimpleCallback<FloatResponse> callback) {
        if (callback == null) {
            return;
        }
        List<FloatItem> items = buildFloatItems(context);
        FloatItemList itemList = buildFloatItemList(context);
        callback.callback(new FloatResponse(items, itemList));
    }

    /**
     * 构建浮窗状态数据对象
     *
     * @param ctx context
     */
    static FloatItemList buildFloatItemList(Context ctx) {
        Logger.d(TAG, "getFloatWindowStatus hasFloatTipDisplayed: " + floatTipDisplayed);

        InitData initData = ConfigManager.getInstance().getInitData(ctx);
        UserData userData = ConfigManager.getInstance().getUserData(ctx);

        // A float status of 5 is the only case that sets readyShowFloat. That flag makes id 2
        // eligible for a red point and is required for the tip.
        boolean isTourist = initData.getFloatStatus() == 5;
        boolean readyShowFloat = isTourist;
        // 是否有未读消息
        boolean readyShowMessage = userData.getMessageCount() > 0;
        boolean readyShowGift = SdkContext.isGiftAvailable(ctx) || readyShowFloat;
        // 优惠劵是否可以使用
        boolean readyShowVoucher = initData.isVoucherEnabled() && userData.getVoucherCount() > 0;

        boolean shouldHideFloat = ConfigManager.getInstance().getGlobalData(ctx).isFloatHidden();

        // 需要显示红点的下拉项
        ArrayList<Integer> redPointIds = new ArrayList<>();
        // Each id is suppressed by its own click flag: id 1 by accountItemClicked, id 2 by
        // messageItemClicked and id 3 by giftItemClicked. These are the same flags updateItemMark
        // sets.
        if (readyShowMessage && !accountItemClicked) {
            redPointIds.add(1);
        }
        if (readyShowGift && !messageItemClicked) {
            redPointIds.add(2);
        }
        if (readyShowVoucher && !giftItemClicked) {
            redPointIds.add(3);
        }

        FloatItemList itemList = new FloatItemList();
        itemList.setRefresh(false);
        // A hidden float shows no red point even when ids are listed, but the id list is still
        // stored.
        itemList.setShowRedPoint(!redPointIds.isEmpty() && !shouldHideFloat);
        itemList.setRedPointIds(redPointIds);
        // && binds before || and the ternary applies last. So the tip shows only when the status
        // is 5, the user has not closed it, it has not been displayed, the exit flag is false and
        // the user is not a tourist lacking auth. For example, status 5 with a closed tip gives
        // false.
        itemList.setShowFloatTip(!readyShowFloat || userData.isFloatTipClosed() || floatTipDisplayed || ExitFlagManager.getFlag()
                || userData.isTourist() && !userData.isAuth() ? false : true);

        return itemList;
    }

    /**
     * 点击更新浮窗状态数据
     */
    static FloatItemList updateItemMark(Context ctx, int itemId) {
        Logger.d(TAG, "updateItemMark() called with: ctx = [" + ctx + "], itemId = [" + itemId + "]");

        FloatItemList temp = buildFloatItemList(ctx.getApplicationContext());
        // The returned list always has its overall red point off, whatever ids remain.
        temp.setShowRedPoint(false);

        // Only an id that currently has a red point sets its flag. Ids 0 and 5, or an id without a
        // red point, leave the flags unchanged.
        if (temp.getRedPointIds().contains(itemId)) {
            if (itemId == 1) {
                accountItemClicked = true;
            }else if(itemId == 2) {
                messageItemClicked = true;
            }else if(itemId == 3){
                giftItemClicked = true;
            }
            // The Integer cast selects remove(Object), so clicking 2 removes the value 2 rather
            // than the element at index 2.
            temp.getRedPointIds().remove((Integer)itemId);
        }
        Logger.debugFormat(TAG, "updateItemMark: %s", temp);
        return temp;
    }

    /**
     * 构建下拉图标数据对象
     *
     * @param ctx context
     */
    private static List<FloatItem> buildFloatItems(Context ctx) {

        // Ids 0, 1, 2 and 5 are always added, and 3 only when vouchers are enabled, so the list
        // holds four or five items.
        List<FloatItem> list = new ArrayList<>();

        FloatItem item = new FloatItem(0,
                ResourceUtils.getString(ctx, "my_float_account"),
                false,
                ResourceUtils.getDrawable(ctx, "my_float_item_account")
        );
        list.add(item);

        item = new FloatItem(1,
                ResourceUtils.getString(ctx, "my_float_msg"),
                false,
                ResourceUtils.getDrawable(ctx, "my_float_item_message")
        );
        list.add(item);

        // 添加礼包选项
        item = new FloatItem(2,
                ResourceUtils.getString(ctx, "my_float_gift"),
                false,
                ResourceUtils.getDrawable(ctx, "my_float_item_gift")
        );
        list.add(item);

        InitData data = ConfigManager.getInstance().getInitData(ctx);
        // 添加优惠劵选项
        if (data.isVoucherEnabled()) {
            item = new FloatItem(3,
                    ResourceUtils.getString(ctx, "my_float_voucher"),
                    false,
                    ResourceUtils.getDrawable(ctx, "my_float_item_voucher")
            );
            list.add(item);
        }

        item = new FloatItem(5,
                ResourceUtils.getString(ctx, "my_float_help"),
                false,
                ResourceUtils.getDrawable(ctx, "my_float_item_help")
        );
        list.add(item);

        return list;
    }



}
