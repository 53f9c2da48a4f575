// Stand-in for AndroidSocketClient (com.vilyever.socketclient.SocketClient), not served here.
// A plain TCP client: connects on a background thread, sends bytes in order, hands each read
// to the delegates on the main thread.
package com.vilyever.socketclient;

import android.os.Handler;
import android.os.Looper;

import com.vilyever.socketclient.helper.SocketClientAddress;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketResponsePacket;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SocketClient {
    private enum State { Disconnected, Connecting, Connected }

    private final SocketClientAddress address = new SocketClientAddress();
    private final List<SocketClientDelegate> delegates = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile State state = State.Disconnected;
    private volatile Socket socket;
    private ExecutorService sender;

    public SocketClientAddress getAddress() {
        return address;
    }

    public SocketClient registerSocketClientDelegate(SocketClientDelegate delegate) {
        if (!delegates.contains(delegate)) {
            delegates.add(delegate);
        }
        return this;
    }

    public SocketClient removeSocketClientDelegate(SocketClientDelegate delegate) {
        delegates.remove(delegate);
        return this;
    }

    public boolean isConnected() {
        return state == State.Connected;
    }

    public boolean isConnecting() {
        return state == State.Connecting;
    }

    public boolean isDisconnected() {
        return state == State.Disconnected;
    }

    /** Connects to the address unless already connected or connecting. */
    public synchronized void connect() {
        if (state != State.Disconnected) {
            return;
        }
        state = State.Connecting;
        sender = Executors.newSingleThreadExecutor();
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                Socket s = new Socket();
                try {
                    s.connect(new InetSocketAddress(address.getRemoteIP(), address.getRemotePort()), address.getConnectionTimeout());
                    socket = s;
                    state = State.Connected;
                    post(new Event() {
                        @Override
                        public void fire(SocketClientDelegate d) {
                            d.onConnected(SocketClient.this);
                        }
                    });
                    InputStream in = s.getInputStream();
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        final SocketResponsePacket packet = new SocketResponsePacket(Arrays.copyOf(buffer, read));
                        post(new Event() {
                            @Override
                            public void fire(SocketClientDelegate d) {
                                d.onResponse(SocketClient.this, packet);
                            }
                        });
                    }
                } catch (IOException | IllegalArgumentException e) {
                    // connection failed or was closed
                } finally {
                    closed(s);
                }
            }
        }, "SocketClient-reader");
        reader.start();
    }

    /** Closes the connection; the delegates hear onDisconnected. */
    public void disconnect() {
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** Sends the bytes after those sent before; nothing is sent while not connected. */
    public void sendData(final byte[] data) {
        final Socket s = socket;
        if (state != State.Connected || s == null || data == null) {
            return;
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    s.getOutputStream().write(data);
                    s.getOutputStream().flush();
                } catch (IOException e) {
                    disconnect();
                }
            }
        });
    }

    private void closed(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
        synchronized (this) {
            socket = null;
            state = State.Disconnected;
            if (sender != null) {
                sender.shutdown();
            }
        }
        post(new Event() {
            @Override
            public void fire(SocketClientDelegate d) {
                d.onDisconnected(SocketClient.this);
            }
        });
    }

    private interface Event {
        void fire(SocketClientDelegate d);
    }

    private void post(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketClientDelegate d : new ArrayList<>(delegates)) {
                    event.fire(d);
                }
            }
        });
    }
}
