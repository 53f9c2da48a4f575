// Stand-in for the JT/T 808 terminal server that the app's WorkService/IcarServiceClient connects to
// over TCP (host LoginDataManager.getDefaultIP(), port WorkService.getServicePort() = 3522). The real
// server cannot be had; this one runs on this machine only. It accepts terminal links, unframes each
// message (0x7E framing, 0x7D01/0x7D02 escaping, XOR check code), answers terminal registration
// (0x0100 -> 0x8100 with an auth code), acknowledges everything else the terminal reports with the
// platform general reply 0x8001, and records what it got.
//
// Start: java -cp <classes> stubs.jt808.Jt808StandInServer [port]   (or -Djt808.port=...; default 3522)
// With -Djt808.log=<file> every received message is also appended to that file, one line each.
package stubs.jt808;

import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Accepts TCP links from terminals, splits each byte stream into 0x7E-delimited frames, unescapes
 * and parses each frame into a Received, and keeps these in arrival order for getReceived and
 * awaitMessage. It writes an answer back on the same link: 0x8100 with a per-phone auth code for
 * registration, nothing for a terminal general reply, and 0x8001 with a result for the rest,
 * including frames whose check code fails.
 */
public class Jt808StandInServer implements AutoCloseable {

    /** One message as received from a terminal. */
    public static final class Received {
        public final int messageId;
        public final String phone;
        public final int serialNo;
        public final byte[] body;
        public final boolean checkCodeOk;
        public final long time = System.currentTimeMillis();

        Received(int messageId, String phone, int serialNo, byte[] body, boolean checkCodeOk) {
            this.messageId = messageId;
            this.phone = phone;
            this.serialNo = serialNo;
            this.body = body;
            this.checkCodeOk = checkCodeOk;
        }

        @Override
        public String toString() {
            return String.format("0x%04X phone=%s serial=%d check=%s body=%s", messageId, phone, serialNo,
                    checkCodeOk ? "ok" : "BAD", hex(body));
        }
    }

    private final ServerSocket serverSocket;
    private final List<Received> received = new ArrayList<>();
    private final Map<String, String> authCodes = new ConcurrentHashMap<>();
    private final List<Socket> links = new ArrayList<>();
    private final String logFile = System.getProperty("jt808.log");
    private int serial = 0;
    private volatile boolean running = true;

    public Jt808StandInServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("0.0.0.0"));
        Thread acceptor = new Thread(this::acceptLoop, "jt808-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("jt808.port", 3522);
        Jt808StandInServer server = new Jt808StandInServer(port);
        System.out.println("JT/T 808 stand-in listening on port " + server.getPort());
        Thread.currentThread().join();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** What the terminals sent so far, in arrival order. */
    public List<Received> getReceived() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** Waits until a message with this id has arrived; null on time-out. */
    public Received awaitMessage(int messageId, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (received) {
            while (true) {
                for (Received r : received) {
                    if (r.messageId == messageId) {
                        return r;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                received.wait(left);
            }
        }
    }

    /** The auth code handed out to a terminal phone number by 0x8100, if it registered. */
    public String getAuthCode(String phone) {
        return authCodes.get(phone);
    }

    /** Sends a platform message (e.g. 0x8F00 check faults) to every connected terminal. */
    public void sendToAll(int messageId, byte[] body) throws IOException {
        synchronized (links) {
            for (Socket s : links) {
                // Each platform message sent here carries a fixed phone field of zeros. A JT/T 808
                // platform puts the linked terminal's own phone number in the header.
                send(s.getOutputStream(), messageId, "000000000000", body);
            }
        }
    }

    @Override
    public void close() throws IOException {
        running = false;
        serverSocket.close();
        synchronized (links) {
            for (Socket s : links) {
                s.close();
            }
        }
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = serverSocket.accept();
                synchronized (links) {
                    links.add(s);
                }
                Thread t = new Thread(() -> serve(s), "jt808-link");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            boolean inFrame = false;
            int b;
            while ((b = in.read()) != -1) {
                if (b == 0x7E) {
                    if (inFrame && frame.size() > 0) {
                        handle(frame.toByteArray(), out);
                        frame.reset();
                        inFrame = true;   // a closing flag may also open the next frame
                    } else {
                        inFrame = true;
                        frame.reset();
                    }
                } else if (inFrame) {
                    frame.write(b);
                }
            }
        } catch (IOException e) {
            // link closed
        } finally {
            synchronized (links) {
                links.remove(socket);
            }
        }
    }

    private void handle(byte[] escaped, OutputStream out) throws IOException {
        byte[] raw = unescape(escaped);
        if (raw.length < 13) {
            return;
        }
        byte check = 0;
        for (int i = 0; i < raw.length - 1; i++) {
            check ^= raw[i];
        }
        boolean ok = check == raw[raw.length - 1];
        int msgId = ((raw[0] & 0xFF) << 8) | (raw[1] & 0xFF);
        int props = ((raw[2] & 0xFF) << 8) | (raw[3] & 0xFF);
        StringBuilder phone = new StringBuilder();
        for (int i = 4; i < 10; i++) {
            phone.append((raw[i] >> 4) & 0x0F).append(raw[i] & 0x0F);
        }
        int serialNo = ((raw[10] & 0xFF) << 8) | (raw[11] & 0xFF);
        // Subpackaged messages are parsed and answered one package at a time. The stub never joins
        // the packages into one message, as a JT/T 808 platform does.
        int headerLen = (props & 0x2000) != 0 ? 16 : 12;
        int bodyLen = Math.max(0, raw.length - 1 - headerLen);
        byte[] body = new byte[bodyLen];
        System.arraycopy(raw, headerLen, body, 0, bodyLen);
        Received r = new Received(msgId, phone.toString(), serialNo, body, ok);
        record(r);
        if (!ok) {
            reply(out, r, 2);            // 消息有误
            return;
        }
        switch (msgId) {
            case 0x0001:                 // terminal general reply: no answer
                break;
            case 0x0100: {               // registration -> 0x8100 with an auth code
                String code = authCodes.computeIfAbsent(r.phone, p -> "AUTH" + p + Long.toHexString(System.nanoTime() & 0xFFFF));
                byte[] codeBytes = code.getBytes(Charset.forName("US-ASCII"));
                byte[] answer = new byte[3 + codeBytes.length];
                answer[0] = (byte) (serialNo >> 8);
                answer[1] = (byte) serialNo;
                // Registration always answers result 0 and never looks at the body. A JT/T 808
                // platform can also refuse a registration with a nonzero result.
                answer[2] = 0;           // 成功
                System.arraycopy(codeBytes, 0, answer, 3, codeBytes.length);
                send(out, 0x8100, r.phone, answer);
                break;
            }
            case 0x0102:                 // authentication: accepted when an auth code is given
                // A JT/T 808 platform compares the authentication code with the one it issued at
                // registration. This stub accepts any non-empty body and never reads authCodes
                // here.
                reply(out, r, body.length > 0 ? 0 : 1);
                break;
            default:                     // positions, trips, OBD data, faults, media, heartbeat...
                reply(out, r, 0);
                break;
        }
    }

    private void record(Received r) {
        System.out.println("JT808 <- " + r);
        if (logFile != null) {
            try (PrintWriter w = new PrintWriter(new FileWriter(logFile, true))) {
                w.println(r);
            } catch (IOException ignored) {
                // recording to the file is best effort; the list below always has it
            }
        }
        synchronized (received) {
            received.add(r);
            received.notifyAll();
        }
    }

    private void reply(OutputStream out, Received r, int result) throws IOException {
        byte[] answer = {(byte) (r.serialNo >> 8), (byte) r.serialNo,
                (byte) (r.messageId >> 8), (byte) r.messageId, (byte) result};
        send(out, 0x8001, r.phone, answer);
    }

    private synchronized void send(OutputStream out, int msgId, String phone, byte[] body) throws IOException {
        byte[] raw = new byte[12 + body.length + 1];
        raw[0] = (byte) (msgId >> 8);
        raw[1] = (byte) msgId;
        raw[2] = (byte) ((body.length >> 8) & 0x03);
        raw[3] = (byte) body.length;
        String p = (phone + "000000000000").substring(0, 12);
        for (int i = 0; i < 6; i++) {
            raw[4 + i] = (byte) (((p.charAt(2 * i) - '0') << 4) | (p.charAt(2 * i + 1) - '0'));
        }
        int sn = serial++;
        raw[10] = (byte) (sn >> 8);
        raw[11] = (byte) sn;
        System.arraycopy(body, 0, raw, 12, body.length);
        byte check = 0;
        for (int i = 0; i < raw.length - 1; i++) {
            check ^= raw[i];
        }
        raw[raw.length - 1] = check;
        ByteArrayOutputStream framed = new ByteArrayOutputStream();
        framed.write(0x7E);
        for (byte x : raw) {
            if (x == 0x7E) {
                framed.write(0x7D);
                framed.write(0x02);
            } else if (x == 0x7D) {
                framed.write(0x7D);
                framed.write(0x01);
            } else {
                framed.write(x);
            }
        }
        framed.write(0x7E);
        out.write(framed.toByteArray());
        out.flush();
    }

    private static byte[] unescape(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        for (int i = 0; i < data.length; i++) {
            if (data[i] == 0x7D && i + 1 < data.length && (data[i + 1] == 0x01 || data[i + 1] == 0x02)) {
                out.write(data[i + 1] == 0x01 ? 0x7D : 0x7E);
                i++;
            } else {
                out.write(data[i]);
            }
        }
        return out.toByteArray();
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }
}
