/*
 * Connects to the server through a SocketHelper, sends serialised L808xPackage packets, and turns
 * the incoming byte stream into packets for an IReader. Each received chunk is appended to
 * responseBuffer and scanned for frames bounded by 0x7E bytes; an unfinished frame stays buffered
 * for the next chunk. The address, status listener, reader and autoConnect must be set before
 * connect, since connect hands them to a new SocketHelper. With autoConnect, a timer retries the
 * connection every 5 seconds.
 */
package com.obnoria.lmkj_808x;

import com.obnoria.handler.IReader;
import com.obnoria.handler.ISender;
import com.obnoria.lmkj_808x.protocol.L808xPackage;

import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

class IcarServerClientConnection implements OnDataReciveListener,ISender {
    private SocketHelper mSocketHelper;
    private ServerAddr serverAddr;
    private boolean autoConnect = false;
    private Timer timer;
    /**
     * Period in milliseconds between the auto-connect timer's connection checks.
     */
    private static final int timerDelay = 5000;
    private OnConnectStatusListener serviceConnectListener;
    /**
     * Starting capacity is 4098 bytes. onReceive replaces it with a buffer just large enough for
     * the kept bytes plus the chunk when the chunk does not fit.
     */
    private ByteBuffer responseBuffer = ByteBuffer.allocate(4098);
    private IReader iReader = null;

    public void setOnConnectStatusListener(OnConnectStatusListener onConnectStatusListener) {
        this.serviceConnectListener = onConnectStatusListener;
    }

    public void setIReader(IReader reader){iReader = reader;}

    public void setAddr(ServerAddr addr) {
        this.serverAddr = addr;
    }

    public void setAutoConnect(boolean b) {
        autoConnect = b;
    }

    /**
     * A new SocketHelper is built only when there is none or it reports disconnected; otherwise
     * nothing happens and false is returned. Any earlier timer is cancelled first, so only one
     * retry loop runs. A true result means an attempt was started, not that it succeeded.
     */
    public boolean connect() {
        boolean ret = false;
        if (mSocketHelper == null ||mSocketHelper.isDisconnected())
            {
            mSocketHelper = new SocketHelper(serverAddr);
            mSocketHelper.setServerAddr(serverAddr);
            mSocketHelper.registerOnConnectStatusListener(serviceConnectListener);
            mSocketHelper.registerOnDataReciveListener(this);
            if (timer != null)timer.cancel();
            if (autoConnect){
                timer = new Timer();
                TimerTask task = new TimerTask(){
                    public void run() {
                        if(!mSocketHelper.isConnected())
                            mSocketHelper.connect();
                    }
                };
                // The first check runs immediately (delay 0), then every 5000 ms. The task keeps
                // running after success, so it reconnects after a drop until disConnect or the
                // next connect cancels the timer.
                timer.schedule(task,0,timerDelay);
            }else
                mSocketHelper.connect();
            ret = true;
        }
        return ret;
    }

    public void disConnect(){
        // The timer is cancelled before disconnecting, so the retry task cannot reconnect right
        // afterwards.
        if (timer!=null)timer.cancel();
        if (mSocketHelper != null)
        {
            mSocketHelper.disconnect();
        }
    }

    public boolean isConnect(){
        return !(mSocketHelper == null)&&mSocketHelper.isConnected();
    }

    @Override
    public boolean sendOnePacket(L808xPackage l808xPackage) {
        // The packet is serialised even when there is no connection. In that case it is not sent,
        // and false is returned.
        byte[] p = l808xPackage.WriteToBytes();
        if(mSocketHelper != null && mSocketHelper.isConnected()) {
            mSocketHelper.sendData(p);
            return true;
        }
        return false;
    }

    // Extracts the 0x7E-delimited frames from the buffer and hands each to the reader
    private boolean getOnePackage(ByteBuffer readBuffer) {
        // This method returns false on every path, so the caller learns nothing from the result.
        // Frames are delivered only through iReader.
        if(readBuffer.remaining() < 1)
            return false;
        readBuffer.mark();
        readBuffer.reset();
        while (readBuffer.hasRemaining())
        {
            readBuffer.mark();
            int begin = readBuffer.position();
            byte b = readBuffer.get();
            // Bytes before an opening 0x7E are skipped one at a time. A lone 0x7E at the very end
            // is rewound, so it stays in the buffer for the next chunk.
            if (b == 0x7E)
            {
                if (readBuffer.remaining() > 0)
                    b = readBuffer.get();
                else
                {
                    readBuffer.reset();
                    break;
                }
                // This loop scans for the closing 0x7E. If the data runs out first, the position
                // returns to the opening byte, and compact in onReceive keeps the partial frame.
                while (b != 0x7E)
                {
                    if (readBuffer.remaining() > 0)
                        b = readBuffer.get();
                    else
                    {
                        readBuffer.reset();
                        return false;
                    }
                }
                int end = readBuffer.position();
                // size counts both delimiters. For example, 7E 01 02 7E starting at position 0
                // gives end 4 and size 4.
                int size = end - begin;
                if(size>1)
                {
                    byte[] p = new byte[size];
                    // The position rewinds to the opening delimiter, so p receives the whole frame
                    // including both 0x7E bytes. iReader must be set before data arrives.
                    readBuffer.reset();
                    readBuffer.get(p);
                    L808xPackage l808xPackage = new L808xPackage();
                    l808xPackage.ReadFromBytes(p);
                    iReader.onReadOnePacket(l808xPackage);
                } else {
                    readBuffer.reset();
                    readBuffer.get();
                }
            }
        }
        return false;
    }

    @Override
    public void onReceive(byte[] data) {
        // The buffer grows only to the kept bytes plus this chunk. For example, if 4000 of 4098
        // bytes are held, remaining is 98, so a 200-byte chunk yields a new 4200-byte buffer.
        if (data.length > responseBuffer.remaining()) {
            ByteBuffer bigger = ByteBuffer.allocate(responseBuffer.position() + data.length);
            responseBuffer.flip();
            bigger.put(responseBuffer);
            responseBuffer = bigger;
        }
        responseBuffer.put(data);
        // Flip exposes everything from the start up to the end of the new data for parsing.
        // compact then moves the unconsumed bytes to the front and leaves the buffer ready for the
        // next put.
        responseBuffer.flip();
        getOnePackage(responseBuffer);
        // Each call parses the kept bytes plus those just received. Bytes of an unfinished frame are kept.
        responseBuffer.compact();
    }
}
