// Stand-in for AndroidSocketClient (com.vilyever.socketclient.helper.SocketResponsePacket), not served here.
package com.vilyever.socketclient.helper;

/** Bytes received from the server in one read. */
public class SocketResponsePacket {
    private final byte[] data;

    public SocketResponsePacket(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
