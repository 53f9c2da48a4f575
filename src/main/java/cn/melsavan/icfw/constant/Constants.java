/*
 * Turns numeric codes into localized strings: a 0–100 care score becomes one of five state texts,
 * and terminal and device codes become status texts. Every lookup reads resources through
 * ProjectionApplication's application context, and the score and single-code lookups return ""
 * when that context is null or the code is empty. getCarStatusByCode combines the device lookup
 * with the two-argument terminal lookup, so a device code of "0" yields the unknown text instead
 * of a terminal state.
 */
package cn.melsavan.icfw.constant;

import android.content.Context;
import android.text.TextUtils;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;

public class Constants {

    //车辆评分对应的文字描述： 回答的等级需要与词典前段定义的等级一致
    //web端传递到APP的车辆护理评分-打分等级分为五档定义如下
    //1、0~20 慢性疾病
    //2、20~40 治疗中
    //3、40~60 正在恢复
    //4、60~80 亚健康
    //5、80~100 健康
    // 系统显示：“健康，亚健康……”
    public static String getCarDescByScore(int score) {
        Context ctx = ProjectionApplication.getInstance().getApplicationContext();

        String result = "";
        if (ctx != null) {
            // Each band includes its lower bound and excludes its upper one, except the last,
            // which includes 100: 20 gives state 2 and 100 gives state 5. Anything below 0 or
            // above 100 stays "".
            if (score >= 0 && score < 20) {
                result = ctx.getString(R.string.car_check_state_1);
            } else if (score >= 20 && score < 40) {
                result = ctx.getString(R.string.car_check_state_2);
            } else if (score >= 40 && score < 60) {
                result = ctx.getString(R.string.car_check_state_3);
            } else if (score >= 60 && score < 80) {
                result = ctx.getString(R.string.car_check_state_4);
            } else if ((score >= 80 && score <= 100)) {
                result = ctx.getString(R.string.car_check_state_5);
            }
        }
        return result;
    }


    //车辆状态,判断在线是否可以添加  0正常运行 1停车 2 ACC Off 3 暂停
    public static String getTermStatusByCode(String code){
        if(ProjectionApplication.getInstance().getApplicationContext()==null||TextUtils.isEmpty(code))
            return "";

        // Integer.valueOf throws NumberFormatException on non-numeric text such as "x", and
        // nothing here catches it. Codes other than 0–3 keep the unknown text.
        int state=Integer.valueOf(code);
        String status=ProjectionApplication.getInstance().getApplicationContext().getString(R.string.car_state_unkown);
        switch (state){
            case 0:
                status=ProjectionApplication.getInstance().getApplicationContext().getString(R.string.car_state_driving);
                break;
            case 1:
                status=ProjectionApplication.getInstance().getApplicationContext().getString(R.string.car_state_stop);
                break;
            case 2:
                status=ProjectionApplication.getInstance().getApplicationContext().getString(R.string.car_state_Accoff);
                break;
            case 3:
                status=ProjectionApplication.getInstance().getApplicationContext().getString(R.string.car_state_pause);
                break;
        }
        return  status;
    }

    //0:Offline 1:ACC ON 2:IDEL: 3:Engine ON 4:unkown
    public static String getDeviceStatusByCode(String code){
        if(ProjectionApplication.getInstance().getApplicationContext()==null||TextUtils.isEmpty(code))
            return "";

        int state=Integer.valueOf(code);
        // Only 1, 2 and 3 count as online; 0, 4 and any other number keep the offline text.
        String status=ProjectionApplication.getInstance().getApplicationContext().getString(R.string.car_state_offline);
        switch (state){
            case 1:
            case 2:
            case 3:
                status=ProjectionApplication.getInstance().getApplicationContext().getString(R.string.car_state_online);
                break;
        }
        return  status;
    }

    //设备离线时返回未知状态
    public static String getTermStatusByCode(String devCode,String termCode){
        String statusStr;
        statusStr=ProjectionApplication.getInstance().getApplicationContext().getString(R.string.unknownStr);
        if(!TextUtils.isEmpty(devCode)&&!devCode.equals("0")){
            statusStr= getTermStatusByCode(termCode);
        }
        return statusStr;
    }

    public static String getCarStatusByCode(String deviceCode,String termCode){
        // The two texts are joined with no separator: device "1" with terminal "0" gives the
        // online text followed by the driving text, and device "0" gives the offline text followed
        // by the unknown text.
        return getDeviceStatusByCode(deviceCode)+getTermStatusByCode(deviceCode,termCode);
    }
}
