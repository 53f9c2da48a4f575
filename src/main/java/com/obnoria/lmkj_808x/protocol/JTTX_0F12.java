/*
 * Serializes a real-time OBD diagnostic report: a six-byte BCD timestamp followed by one
 * id/length/value record for each recognised entry of the ObdData value map. WriteToBytes returns
 * null when the time, the ObdData or its map is missing. Otherwise it writes the raw map to the
 * DatabaseManager log, walks the map and scales each value into its wire range by id, and skips
 * ids it has no case for. ReadFromBytes leaves the object unchanged.
 */
package com.obnoria.lmkj_808x.protocol;

import android.util.Log;

import com.obnoria.lmkj_808x.MyBuffer;
import com.obnoria.lmkj_808x.model.ObdData;
import com.obnoria.lmkj_808x.model.PrimitiveData;
import com.obnoria.servicemanager.DatabaseManager;

import java.util.Map;

/* 实时上报OBD诊断数据 */
public class JTTX_0F12 implements IMessageBody {
	public final String getTime() {
		return time;
	}

	public final void setTime(String value) {
		time = value;
	}

	private String time;

	public ObdData getObdData() {
		return mObdData;
	}

	public void setObdData(ObdData mObdData) {
		this.mObdData = mObdData;
	}

	private ObdData mObdData;

	@Override
	public byte[] WriteToBytes() {
		MyBuffer b = new MyBuffer();

		// Checked before any slicing, so a missing time yields null instead of a partial body.
		if (getTime() == null) {
			return null;
		}
		// Two-digit parts are read as hex to form BCD, so 2016-02-28 10:30:50 becomes 16 02 28 10
		// 30 50.
		b.put(Byte.parseByte(getTime().substring(2, 4), 16));
		b.put(Byte.parseByte(getTime().substring(5, 7), 16));
		b.put(Byte.parseByte(getTime().substring(8, 10), 16));
		b.put(Byte.parseByte(getTime().substring(11, 13), 16));
		b.put(Byte.parseByte(getTime().substring(14, 16), 16));
		b.put(Byte.parseByte(getTime().substring(17, 19), 16));

		Map<Integer, PrimitiveData> datas = mObdData != null ? mObdData.getObdValues() : null;

		if (mObdData != null && datas != null) {
			// 记录原始的诊断数据到日志中
			DatabaseManager.getInstance().saveLogData(
					"OBD 诊断数据 " + datas.toString());

			for (Map.Entry<Integer, PrimitiveData> entry : datas.entrySet()) {
				int id = entry.getKey();
				PrimitiveData data = entry.getValue();

				Integer i;
				Float f;
				Double d;
				short s;
				// The type tag only drives logging here; each case below casts the value again to
				// the boxed type fixed for its id.
				if (data.getDataType().equals("int")) {
					i = (Integer) data.getObject();
					Log.e("id is", id + "");
					Log.e("value is", i + "");
				} else if (data.getDataType().equals("float")) {
					f = (Float) data.getObject();
					Log.e("id is", id + "");
					Log.e("value is", f + "");
				} else if (data.getDataType().equals("double")) {
					d = (Double) data.getObject();
					Log.e("id is", id + "");
					Log.e("value is", d + "");
				}

				// Each known id is written as an id byte, a length byte, then the value; the
				// record order follows the map's iteration order.
				switch (id) {
					case 17: // 节气门开度 (%)-->节气 门开度 (0 - 255 (0x00 - 0xFF))
						b.put((byte) 17);
						b.put((byte) 1);
						f = (Float) data.getObject();
						// The percentage is scaled to 0-255 and truncated, so 50.0 gives 127.5,
						// sent as 127.
						b.put((byte) (((int) (f * 255 / 100)) & 0xff));
						break;
					case 66: // 蓄电池电压(V)-->蓄电池电压(0 -66
						// 5V，分辨率:0.001V)
						b.put((byte) 66);
						b.put((byte) 2);
						d = (Double) data.getObject();
						// Volts are turned into millivolts in a 16-bit value, so 12.5 V gives
						// 12500, sent as 0x30 0xD4.
						s = (short) (d * 1000);
						b.put((byte) (s >> 8 & 0xff));
						b.put((byte) (s & 0xff));
						break;
					case 1: // 总油耗 (mL)-->累计油耗(L)(0 -100 0.1L/ bit)
						b.put((byte) 1);
						b.put((byte) 4);
						i = (Integer) data.getObject();
						// The integer is sent unscaled as four big-endian bytes.
						b.put((byte) (i >> 24 & 0xff));
						b.put((byte) (i >> 16 & 0xff));
						b.put((byte) (i >> 8 & 0xff));
						b.put((byte) (i & 0xff));
						break;
					case 4: // 发动机负载 (%)-->发动机负载百分 比(0 - 255(0x00 - 0xFF))
						b.put((byte) 4);
						b.put((byte) 1);
						f = (Float) data.getObject();
						// The percentage is scaled to 0-255, so 40.0 gives 102.
						b.put((byte) (((int) (255f * (f / 100))) & 0xff));
						break;
					case 5: // 发动机冷却液温度 ( C)-->发动机冷却 液温度(从-40°C开始) (0 - 215°C)
						b.put((byte) 5);
						b.put((byte) 1);
						Float fvalue = (Float) data.getObject();
						// An offset of 40 maps -40 °C to 0, so 90.0 is sent as 130.
						b.put((byte) (((int) (fvalue + 40)) & 0xff));
						break;
					case 10: // 发动机转速 (rpm)-->发动机转速 (0 - 16383.75 rpm, 0.25rpm/bit)
						b.put((byte) 10);
						b.put((byte) 1);
						int intvalue = (Integer) data.getObject();
						// The value is divided by 3 and its low 8 bits are kept, so 600 is sent as
						// 200.
						b.put((byte) (((char) (intvalue / 3)) & 0xff));
						break;
					case 11: // 车速 (km/h)-->车速 (0 - 255 km/h, 1km/h / bit)
						b.put((byte) 11);
						b.put((byte) 1);
						// A value not boxed as Integer has its string form parsed instead; if that
						// fails, 0 is sent and the raw value is logged.
						try {
							intvalue = (Integer) data.getObject();
						} catch (ClassCastException ce) {
							// 数据不是整型时尝试按字符串解析，失败则为 0
							Object nvalue = data.getObject();
							intvalue = 0;
							try {
								intvalue = Integer.valueOf(nvalue.toString());
							} catch (NumberFormatException e) {

							}
							DatabaseManager.getInstance().saveLogData(
									"value = " + nvalue);
						}
						b.put((byte) (((char) (intvalue)) & 0xff));
						break;
					case 12: // 瞬时油耗 (L / 100 km)-->瞬时油耗 (0 - 64.255L/100km, 0.00025L/bit)
						b.put((byte) 12);
						b.put((byte) 2);
						intvalue = (Integer) data.getObject();
						// The value is multiplied by 4 into 16 bits, so 10 is sent as 0x00 0x28.
						s = (short) (intvalue * 4);
						b.put((byte) (s >> 8 & 0xff));
						b.put((byte) (s & 0xff));
						break;
					case 13: // 绝对进气歧管压力 (kPa)-->绝对进 气歧管压力 (0 - 255kPa, 1kPa/bit)
						b.put((byte) 13);
						b.put((byte) 1);
						intvalue = (Integer) data.getObject();
						// Only the low 8 bits of the pressure value are sent.
						b.put((byte) (((char) (intvalue)) & 0xff));
						break;
					case 15: // 进气温度 ( C)-->进气温度(从-40 开始) (-40°C - 215°C)
						b.put((byte) 15);
						b.put((byte) 1);
						fvalue = (Float) data.getObject();
						// Uses the same 40 offset as the coolant temperature, so 25.0 is sent as
						// 65.
						b.put((byte) ((char) (fvalue + 40) & 0xff));
						break;
					case 16: // 油门踏板位置
						b.put((byte) 16);
						b.put((byte) 2);
						d = (Double) data.getObject();
						// Hundredths in 16 bits, so 35.5 is sent as 3550, that is 0x0D 0xDE.
						s = (short) (d * 100);
						b.put((byte) (s >> 8 & 0xff));
						b.put((byte) (s & 0xff));
						break;
					default:
						break;
				}
			}

			return b.array();
		} else {
			return null;
		}
	}

	@Override
	public void ReadFromBytes(byte[] b) {

	}

}
