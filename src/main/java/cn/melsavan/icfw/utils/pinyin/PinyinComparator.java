/*
 * Orders members by the converted initial spelling of a display name. The name is the fleet
 * remark, else the remark, else the nickname. It is passed to PingYinUtil.converterToFirstSpellEx,
 * lowercased, and the results are compared as strings.
 */
package cn.melsavan.icfw.utils.pinyin;

import cn.melsavan.icfw.domain.response.MemberData;

import java.util.Comparator;
import java.util.Locale;

public class PinyinComparator implements Comparator<MemberData> {

    @Override
    public int compare(MemberData contactO, MemberData contactT) {
        String originnick_O = contactO.getFleetRemark();
        // A null or empty value falls through to the next field.
        if (originnick_O == null || originnick_O.isEmpty()) {
            originnick_O = contactO.getRemark();
        }
        if (originnick_O == null || originnick_O.isEmpty()) {
            originnick_O = contactO.getNickname();
        }
        String originnick_T = contactT.getFleetRemark();
        if (originnick_T == null || originnick_T.isEmpty()) {
            originnick_T = contactT.getRemark();
        }
        if (originnick_T == null || originnick_T.isEmpty()) {
            originnick_T = contactT.getNickname();
        }
        // Locale.ENGLISH makes lowercasing independent of the device locale, which could otherwise
        // map letters such as "I" differently.
        String head_O = PingYinUtil.converterToFirstSpellEx(originnick_O).toLowerCase(Locale.ENGLISH);
        String head_T = PingYinUtil.converterToFirstSpellEx(originnick_T).toLowerCase(Locale.ENGLISH);

        // A "#" initial sorts after all others; when both are "#", they compare equal.
        if (head_O.equals("#")) {
            return head_T.equals("#") ? 0 : 1;
        } else if (head_T.equals("#")) {
            return -1;
        } else {
            // Plain String ordering, so "a" sorts before "b".
            return (head_O).compareTo(head_T);
        }
    }


}
