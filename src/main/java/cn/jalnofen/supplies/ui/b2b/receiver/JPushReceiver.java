/*
 * Reacts only to the broadcast JPush sends when a notification is opened, by starting MainAty with
 * the push extras attached under "bundle"; other actions are ignored. getServiceType is the
 * companion helper that reads the serviceType field out of that bundle's JSON extra.
 */
package cn.jalnofen.supplies.ui.b2b.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jalnofen.supplies.ui.b2b.MainAty;
import cn.jpush.android.api.JPushInterface;

import com.csks.common.commonutils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送：用户点开通知后打开首页，附带推送数据 "bundle"，由我的页面打开对应的消息列表
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent i = new Intent(context, MainAty.class);
            i.putExtra("bundle", intent.getExtras());
            // A receiver's Context is not an activity, so starting one requires
            // FLAG_ACTIVITY_NEW_TASK. setFlags replaces any flags already set on the intent.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    /**
     * 推送附带的消息类型 serviceType（2订单 4行情 5系统），取不到时为 ""
     */
    public static String getServiceType(Bundle bundle) {
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (extra == null || extra.length() == 0) {
            return "";
        }
        try {
            // optString returns "" for an absent key, so a missing extra, a missing key and bad
            // JSON all yield "". For example, an extra of {"serviceType":2} gives "2".
            return new JSONObject(extra).optString("serviceType");
        } catch (JSONException e) {
            LogUtil.e(e.toString());
            return "";
        }
    }
}
