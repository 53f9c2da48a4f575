/*
 * Receives each packet read, one call per L808xPackage.
 */
package com.obnoria.handler;

import com.obnoria.lmkj_808x.protocol.L808xPackage;

public interface IReader {
	void onReadOnePacket(L808xPackage lp);
}
