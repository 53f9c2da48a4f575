package com.mivivex.androidtranscoder.utils;

import java.nio.ByteBuffer;

public class AvcSpsUtils {

    /**
     * @param sps avc sps
     * @return profile idc
     */
    public static byte getProfileIdc(final ByteBuffer sps) {
        // Reads index 0 without moving the position, so the first byte must already be
        // profile_idc.
        return sps.get(0);
    }
}
