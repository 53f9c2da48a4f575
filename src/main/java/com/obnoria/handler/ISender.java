/*
 * Sends one packet; SendHandler's worker calls it per queued packet.
 */
package com.obnoria.handler;

import com.obnoria.lmkj_808x.protocol.L808xPackage;

public interface ISender {
	boolean sendOnePacket(L808xPackage lp);
}
