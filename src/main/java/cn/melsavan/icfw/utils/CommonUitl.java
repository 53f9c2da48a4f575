/*
 * Small static helpers for the app's screens. They mask a key string, format prices and strip
 * trailing zeros from decimal text, check whether a package is installed, open a share entry in
 * one of two web activities, copy to and paste from the clipboard, and test network connectivity.
 * Both share helpers build the page address from the user service's download URL.
 */
package cn.melsavan.icfw.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.HelpOnlineWebActivity;
import cn.melsavan.icfw.activity.JsBaseActivity;
import cn.melsavan.icfw.domain.SpaceShareData;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import entity.ShareData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import utils.JSWebUtil;

public class CommonUitl {

    /**
     * Keeps the first two and last two characters and replaces the middle with length - 4
     * asterisks. For example, "abcdefg" becomes "ab***fg". Null or strings of four characters or
     * fewer come back unchanged.
     */
    public static String convertKeyString(String key) {
        if (key != null) {
            int length = key.length();
            if (length >4) {
                String s = "*";
                for (int i = 3; i < length-2; i++) {
                    s += "*";
                }
                key = key.substring(0, 2) + s +key.substring( key.length()-2, key.length());
            }
        }
        return key;
    }

    /**
     * 格式化价格，解析失败时返回空字符串
     * @param cost 价格
     * @return 格式化后的价格
     */

    public static String priceFormat(String cost)  {
        String result="";
        try {
            // Null or unparsable text throws here, and the catch leaves result as "".
            double price=Double.valueOf(cost);
            // At 10000 or more the value is shown in units of 万. For example, "12345" gives
            // 1.2345, which is formatted as "1.23万元". Below that, "99.5" gives "99.50元".
            if (price>=10000) {
                DecimalFormat df=   new DecimalFormat(".##");
                price=price/10000;
                String price2 = df.format(price);
                result=price2+"万元";
            } else {
                DecimalFormat df=   new DecimalFormat("0.00");
                String price2 = df.format(price);
                result=price2+"元";
            }
        }
        catch (Exception e)
        {

        }
        return result;
    }
    /**
     * The threshold here is strictly above 10000, so 10000 itself comes back as the plain
     * String.valueOf text "10000.0". 25000 gives "2.5万元".
     */
    public static String priceFormatDouble(double price) {
        DecimalFormat df;
        String result=String.valueOf(price);
        if (price> 10000) {
            df =   new DecimalFormat(".##");
            price=price/10000;
            String price2 = df.format(price);
            result=price2+"万元";
        }

        return result;
    }


    /**
     * Expects a non-empty string, since charAt(length - 1) is read. For example, "12.500" becomes
     * "12.5", "12.00" becomes "12", and "120" stays "120" because it has no dot.
     */
    public static String trim(String s) {
        // 含小数点时逐位去掉末尾的0
        if (s.indexOf(".") != -1 && s.charAt(s.length() - 1) == '0') {
            return trim(s.substring(0, s.length() - 1));
        }
        // 如最后一位是.则去掉
        if (s.charAt(s.length() - 1) == '.') {
            return s.substring(0, s.length() - 1);
        } else {
            return s;
        }
    }


    /**
     * 检测是否安装指定应用
     *
     * @return
     */
    public static boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> pName = new ArrayList<String>();
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            // Every package name is copied so that the membership test below can compare whole
            // names exactly.
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断是否存在指定包名
    }

    /**
     * Opens JsBaseActivity in PassOn mode for type "9". Otherwise it opens HelpOnlineWebActivity
     * with title, id and the object itself as extras. Both pages are addressed as the download URL
     * plus the entry's path.
     */
    public static void toWebViewBySpaceShareData(Context context, SpaceShareData shareData) {

        if (shareData != null && shareData.getType() != null && shareData.getType().equals("9")) {
            Intent shareintent = new Intent(context, JsBaseActivity.class);
            shareintent.putExtra("type", JSWebUtil.JS_TYPE.PassOn);
            shareintent.putExtra("url", ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() +shareData.getPath());
            context.startActivity(shareintent);
        } else {
            Intent shareintent = new Intent(context, HelpOnlineWebActivity.class);
            shareintent.putExtra("url", ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl()  + shareData.getPath());
            shareintent.putExtra("title", shareData.getShareFuncName());
            shareintent.putExtra("id", shareData.getId());
            shareintent.putExtra("data", shareData);
            shareintent.putExtra("from", 336);
            context.startActivity(shareintent);
        }
    }

    /**
     * Works like toWebViewBySpaceShareData but keys on shareType and uses targetUrl. A targetUrl
     * that already starts with the download URL is passed as is, and any other is prefixed with
     * it.
     */
    public static void toWebViewByShareData(Context context, ShareData shareData) {

        if (shareData != null && shareData.getShareType() != null && shareData.getShareType().equals("9")) {
            Intent shareintent = new Intent(context, JsBaseActivity.class);
            shareintent.putExtra("type", JSWebUtil.JS_TYPE.PassOn);
            if (shareData.getTargetUrl().startsWith(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl())) {//如果是当前服务器下的url就直接返回
                shareintent.putExtra("url", shareData.getTargetUrl());
            } else {
                shareintent.putExtra("url", ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + shareData.getTargetUrl());
            }
            context.startActivity(shareintent);
        } else {
            Intent shareintent = new Intent(context, HelpOnlineWebActivity.class);
            if (shareData.getTargetUrl().startsWith(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl())) {//如果是当前服务器下的url就直接返回
                shareintent.putExtra("url", shareData.getTargetUrl());
            } else {
                shareintent.putExtra("url", ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + shareData.getTargetUrl());
            }
            shareintent.putExtra("title", shareData.getShareFuncName());
            shareintent.putExtra("id", shareData.getId());
            shareintent.putExtra("data", shareData);
            shareintent.putExtra("from", 434);
            context.startActivity(shareintent);
        }
    }

    /**
     * The text is trimmed before it goes to the clipboard, and a success toast follows each copy.
     */
    public static void copy(String content,Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
        ToastUtil.showToast(context, context.getString(R.string.copySuccess));
    }

    /**
     * Returns "" when the clipboard holds no text, and otherwise the trimmed text.
     */
    public static String paste(Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = cmb.getText();
        String str = text == null ? "" : text.toString().trim();
        return str;
    }

    /**
     * Returns false for a null context, a missing connectivity service or no active network. It
     * returns true only when the active network is both available and connected.
     */
    public static boolean isNetWorkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isAvailable() && mNetworkInfo.isConnected();
                }
            }
        }
        return false;
    }

}
