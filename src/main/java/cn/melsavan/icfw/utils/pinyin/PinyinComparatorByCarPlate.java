/*
 * Orders cars by the lowercased PingYinUtil.getPingYin output of their plate numbers, using plain
 * String comparison with no special case.
 */
package cn.melsavan.icfw.utils.pinyin;

import cn.melsavan.icfw.domain.CommonCarInfo;

import java.util.Comparator;
import java.util.Locale;

public class PinyinComparatorByCarPlate implements Comparator<CommonCarInfo> {

	@Override
	public int compare(CommonCarInfo contactO, CommonCarInfo contactT) {
		
		
		String head_O = PingYinUtil.getPingYin(contactO.getPlateNumber()).toLowerCase(Locale.ENGLISH);
		String head_T = PingYinUtil.getPingYin(contactT.getPlateNumber()).toLowerCase(Locale.ENGLISH);
		
		
		
			return (head_O).compareTo(head_T);
		

	}

	
}
