/*
 * Decodes a mode 03 stored-trouble-code reply into a list of two-byte codes, skips zero padding,
 * and renders them one per line through DtcUtils. performCalculations clears and rebuilds the
 * list, so the getters only reflect the latest reply.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

import java.util.ArrayList;

/**
 * 读取已存故障码 (模式 03). 应答每帧以 43 开头:
 * 非 CAN 协议每帧 43 + 6 字节 (三个码), CAN 协议 43 + 码数 + 每码两字节. 0000 为填充.
 */
public class TroubleCodesCommand extends ObdCommand {

	private final ArrayList<Short> dtcCodes = new ArrayList<Short>();

	public TroubleCodesCommand() {
		super("03");
	}

	public TroubleCodesCommand(TroubleCodesCommand other) {
		super(other);
	}

	/** {@inheritDoc} */
	@Override
	protected void performCalculations() {
		dtcCodes.clear();
		// An empty reply, or one that does not start with 43, leaves the list empty, so the
		// formatted result is "".
		if (buffer.isEmpty() || buffer.get(0) != 0x43) {
			return;
		}
		int i;
		// A size that is a multiple of 7 means non-CAN frames, unless it also equals the CAN
		// length 2+2N, where byte 7 decides: 43 there starts a second frame. E.g. 43 01 33 00 00
		// 00 00 has size 7, and 2+2*1=4, so it is non-CAN.
		if (buffer.size() % 7 == 0 && (buffer.size() != 2 + 2 * buffer.get(1) || buffer.get(7) == 0x43)) {
			// 非 CAN: 43 A B C D E F, 可能多帧
			for (int f = 0; f < buffer.size(); f += 7) {
				// Pairs start at f+1, f+3 and f+5, giving three codes per frame.
				for (i = f + 1; i + 1 < f + 7; i += 2) {
					addCode(buffer.get(i), buffer.get(i + 1));
				}
			}
		} else {
			// CAN: 43 N A B ...
			for (i = 2; i + 1 < buffer.size(); i += 2) {
				addCode(buffer.get(i), buffer.get(i + 1));
			}
		}
	}

	private void addCode(int hi, int lo) {
		// Codes with the top bit set, such as C1 23, become negative shorts.
		int code = (hi << 8) | lo;
		if (code != 0) {
			dtcCodes.add((short) code);
		}
	}

	/** 每个码一行, 如 "P0133\nP0300" */
	@Override
	public String getFormattedResult() {
		StringBuilder sb = new StringBuilder();
		for (Short c : dtcCodes) {
			if (sb.length() > 0) {
				sb.append("\n");
			}
			sb.append(DtcUtils.toText(c));
		}
		return sb.toString();
	}

	@Override
	public String getCalculatedResult() {
		return getFormattedResult();
	}

	/** 原始两字节码 */
	public ArrayList<Short> getDtcCodesArray() {
		return dtcCodes;
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.TROUBLE_CODES.getValue();
	}

	@Override
	public int getCommandPid() {
		return 0x03;
	}
}
