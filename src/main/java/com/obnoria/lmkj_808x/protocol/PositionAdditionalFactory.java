/*
 * Maps an additional-item id to a new item object and lets that object decode the given bytes.
 */
package com.obnoria.lmkj_808x.protocol;

public final class PositionAdditionalFactory {
	public static IPositionAdditionalItem CreatePositionalFactory(int addtionId,byte addtionLen,byte[] buffer)
	{
		IPositionAdditionalItem ret=null;
		// Only ids 0x01, 0x02 and 0x03 are matched, and any other id returns null. addtionLen is
		// not consulted; the whole buffer goes to the item's ReadFromBytes.
		switch(addtionId)
		{
		case 0x01:
			ret=new PositionAdditional_Mileage();
			ret.ReadFromBytes(buffer);
			break;
		case 0x02:
			ret=new PositionAdditional_Oil();
			ret.ReadFromBytes(buffer);
			break;
		case 0x03:
			ret=new PositionAdditional_Speed();
			ret.ReadFromBytes(buffer);
			break;
		}
		return ret;
	}
}
