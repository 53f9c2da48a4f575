/*
 * Static checks for form input. The phone, password and user-name checks delegate to the
 * framework's ArmsUtils, while the Chinese-character check runs locally with a regex.
 */
package cn.melsavan.icfw.utils;

import com.melsavan.frame.utils.ArmsUtils;

import java.util.regex.Pattern;

/**
 * 输入校验(与框架 {@link ArmsUtils} 的规则一致)
 */
public class CheckInputUtil {

    /**
     * @return 是否为手机号
     */
    public static boolean checkPhoneNumber(String phone) {
        return ArmsUtils.checkPhoneNumber(phone);
    }

    /**
     * @return 密码格式是否正确
     */
    public static boolean validatePassword(String password) {
        return ArmsUtils.validatePassword(password);
    }

    /**
     * @return 用户名是否合法(不含特殊字符)
     */
    public static boolean validateKey(String key) {
        // Returns the negation of ArmsUtils.validateKey, so true here means that call returned
        // false.
        return !ArmsUtils.validateKey(key);
    }

    /**
     * @return 是否不含汉字(用于邮箱等)
     */
    public static boolean validateChineseKey(String key) {
        // Null counts as having no Chinese. A single character in the regex range anywhere in the
        // text makes find succeed, so the method returns false.
        return key == null || !Pattern.compile("[\\u4e00-\\u9fa5]").matcher(key).find();
    }
}
