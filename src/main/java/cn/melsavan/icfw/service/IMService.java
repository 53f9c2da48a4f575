/*
 * Runs a bound Android service that keeps one Socket.IO connection to the rescue chat server and
 * converts between that server's JSON messages and the Hyphenate EMMessage objects the UI works
 * with. Binding supplies the role and screen size and opens the socket. sendMessage emits text and
 * location messages at once, while image, voice and video messages pass through a background
 * UploadRunnable and then the upload callback, which adds the returned file URL and emits.
 * Incoming messages arrive on the new-message event, are rebuilt as EMMessage objects, stored
 * through SocketConversation, posted on EventBus and previewed to registered IMTopServerListener
 * objects. isConnected, set by the socket callbacks, gates sending.
 */
package cn.melsavan.icfw.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.utils.ImageUtil;

import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.messageBody.EMImageMessageBody;
import com.hyphenate.chat.messageBody.EMLocationMessageBody;
import com.hyphenate.chat.messageBody.EMTextMessageBody;
import com.hyphenate.chat.messageBody.EMVideoMessageBody;
import com.hyphenate.chat.messageBody.EMVoiceMessageBody;

import entity.FileData;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;
import http.response.UploadResponse;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ToastUtil;

public class IMService extends Service {

    /**
     * Created in initImServer and used by sendMessage, the upload callback and onDestroy, so a
     * client must bind before any of those run.
     */
    private Socket mSocket;

    /**
     * Set to true by onConnect and back to false by onDisconnect; sendMessage only builds and
     * emits while it is true, otherwise it shows a connecting toast.
     */
    private Boolean isConnected = false;

    /**
     * Taken from the bind intent; the value "rescueder" selects the rescueder emit event, and any
     * other value selects the rescuer event.
     */
    private String role = "";

    /**
     * Read once when the service object is built; incoming messages from this id are dropped, and
     * it becomes the recipient of every received message.
     */
    private String userId = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserId();

    /**
     * Type codes handed to LmkjHttpUtil.uploadFiles; the picture code also tells UploadRunnable to
     * re-encode the image before upload, while voice and video share the media code and are
     * uploaded unchanged.
     */
    private final String UPLOAD_PICTURE_TYPE = "0";
    private final String UPLOAD_MEDIA_TYPE = "2";

    /**
     * Default target size for outgoing images, replaced by the screenHeight and screenWidth extras
     * of the bind intent when present.
     */
    private int screenHeight = 1280;

    private int screenWidth = 760;

    /**
     * Returned from onBind so a bound client can call getService and reach this instance directly.
     */
    private MyBinder binder = new MyBinder();

    public Boolean getConnected() {
        return isConnected;
    }

    public void setConnected(Boolean connected) {
        isConnected = connected;
    }

    /**
     * Local binder: callers in the same process get the service object itself rather than a remote
     * proxy.
     */
    public class MyBinder extends Binder {
        public IMService getService() {
            return IMService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Reads the role and screen size from the bind intent before opening the socket, because
        // initImServer puts the role in the connection query.
        imServiceLog("#onStartCommand()");
        role = intent.getStringExtra("role");
        screenHeight = intent.getIntExtra("screenHeight",screenHeight);
        screenWidth = intent.getIntExtra("screenWidth",screenWidth);

        initImServer(role);
        return binder;
    }

    /**
     * Receives a sender id and a short preview text for each incoming message from another user,
     * meant for showing a notification-style hint.
     */
    public interface IMTopServerListener {
        void onNewMessage(String who, String message);
    }

    /**
     * Guarded by its own monitor in add and remove; onNewMessage copies it under the same lock
     * before calling out.
     */
    ArrayList<IMTopServerListener> imTopServerListeners = new ArrayList<>();

    public void addIMTopServerListener(IMTopServerListener imTopServerListener) {
        synchronized (imTopServerListeners) {
            this.imTopServerListeners.add(imTopServerListener);
        }
    }

    public void removeIMTopServerListener(IMTopServerListener imTopServerListener) {
        synchronized (imTopServerListeners) {
            this.imTopServerListeners.remove(imTopServerListener);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        imServiceLog("onCreate()");
    }

    /**
     * Opens a fresh connection (forceNew) to the IM server address taken from the shop data,
     * identifying the user, role and the fixed rescue scene in the query string, then registers
     * the event handlers and connects. The connect is asynchronous: isConnected turns true only
     * when onConnect fires later.
     */
    private void initImServer(String role) {

        IO.Options options = new IO.Options();
        // For example user id 42 and role rescuer give the query
        // "id=42&role=rescuer&scene=rescue".
        options.query = "id=" + ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserId() + "&role=" + role + "&scene=rescue";
        options.forceNew = true;
        try {
            mSocket = IO.socket(ArmsUtils.obtainAppComponentFromContext(this).userService().getShopData().getIm().getImServer(), options);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        mSocket.on(Socket.EVENT_CONNECT, onConnect);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
        // A timeout is treated like any other connection error and only logged.
        mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
        mSocket.on("/v1/rescue/new-message", onNewMessage);
        mSocket.connect();
        imServiceLog("IM 连接:" + options.query);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        imServiceLog("onStartCommand()");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        imServiceLog("onUnbind()");
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        imServiceLog("onRebind()");
        super.onRebind(intent);
    }

    @Override
    public void onDestroy() {
        imServiceLog("onDestroy()");
        // Handlers are removed with the same listener instances registered in initImServer, which
        // is what lets off find and detach them.
        mSocket.disconnect();

        mSocket.off(Socket.EVENT_CONNECT, onConnect);
        mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
        mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
        mSocket.off("/v1/rescue/new-message", onNewMessage);
        super.onDestroy();
    }

    /**
     * Builds the server JSON with chat_type, from (id, nickname, avatar), to (the given id) and
     * payload.body, and sets the message as outgoing and unacknowledged. Text and location are
     * marked SUCCESS and emitted synchronously; media messages are marked INPROGRESS and returned
     * from the switch early, with emitting left to the upload path.
     */
    public void sendMessage(final EMMessage message, String banzuren) {
        if (isConnected) {
            message.setAcked(false);
            message.setDirection(EMMessage.Direct.SEND);
            JSONObject jsonObject = new JSONObject();
            try {
                LoginService userService = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService();

                jsonObject.put("chat_type", "chat");
                JSONObject from = new JSONObject();
                from.put("id", userService.getUserId());
                from.put("name", userService.getUserInfo().getNickname());
                from.put("head", userService.getUserInfo().getHeadUrl());
                jsonObject.put("from", from);

                JSONObject to = new JSONObject();
                to.put("id", banzuren);
                jsonObject.put("to", to);

                JSONObject payload = new JSONObject();
                JSONObject body = new JSONObject();
                // Message types not handled here fall through with an empty body and are still
                // emitted.
                switch (message.getMessageType()) {
                    case TXT:
                        message.setStatus(EMMessage.Status.SUCCESS);
                        EMTextMessageBody emTextMessageBody = (EMTextMessageBody) message.getBody();
                        body.put("type", "txt");
                        body.put("msg", emTextMessageBody.getMessage());
                        break;
                    case LOCATION:
                        message.setStatus(EMMessage.Status.SUCCESS);
                        EMLocationMessageBody emLocationMessageBody = (EMLocationMessageBody) message.getBody();
                        body.put("type", "loc");
                        body.put("addr", emLocationMessageBody.getAddress());
                        body.put("lat", emLocationMessageBody.getLatitude());
                        body.put("lng", emLocationMessageBody.getLongitude());
                        break;
                    case IMAGE:
                        message.setStatus(EMMessage.Status.INPROGRESS);
                        // Image length is sent as 0; the real pixel size is added later by
                        // UploadRunnable once the image has been re-encoded.
                        EMImageMessageBody emAudioMessageBody = (EMImageMessageBody) message.getBody();
                        body.put("type", "img");
                        body.put("file_length", 0);
                        body.put("filename", emAudioMessageBody.getFileName());

                        File file = new File(emAudioMessageBody.getLocalUrl());

                        // Payload is attached to jsonObject before the thread starts, so
                        // UploadRunnable and the upload callback can look up payload.body and add
                        // size and url to the same objects that will be emitted.
                        payload.put("body", body);
                        jsonObject.put("payload", payload);

                        // When the local file is missing nothing is uploaded or emitted and only a
                        // log line is written, so the message keeps its INPROGRESS status.
                        if (file.exists()) {
                            UploadRunnable uploadRunnable = new UploadRunnable(UPLOAD_PICTURE_TYPE, file, ".jpg", message, jsonObject, false);
                            new Thread(uploadRunnable).start();

                        } else imServiceLog("#文件不存在");
                        return;
                    case VOICE:
                        message.setStatus(EMMessage.Status.INPROGRESS);
                        EMVoiceMessageBody emVoiceMessageBody = (EMVoiceMessageBody) message.getBody();
                        body.put("type", "audio");
                        body.put("file_length", emVoiceMessageBody.getFileLength());
                        body.put("filename", emVoiceMessageBody.getFileName());
                        body.put("length", emVoiceMessageBody.getDuration());

                        payload.put("body", body);
                        jsonObject.put("payload", payload);

                        File file1 = new File(emVoiceMessageBody.getLocalUrl());

                        if (file1.exists()) {
                            UploadRunnable uploadRunnable = new UploadRunnable(UPLOAD_MEDIA_TYPE, file1, ".amr", message, jsonObject, false);
                            new Thread(uploadRunnable).start();
                        } else imServiceLog("#文件不存在");
                        return;
                    case VIDEO:
                        message.setStatus(EMMessage.Status.INPROGRESS);
                        EMVideoMessageBody emVideoMessageBody = (EMVideoMessageBody) message.getBody();
                        body.put("type", "video");
                        body.put("file_length", emVideoMessageBody.getFileLength());
                        body.put("length", emVideoMessageBody.getDuration());
                        body.put("filename", emVideoMessageBody.getFileName());

                        // Video size is sent as 0 by 0 because no frame dimensions are read here.
                        JSONObject size = new JSONObject();
                        size.put("height", 0);
                        size.put("width", 0);
                        body.put("size", size);
                        payload.put("body", body);
                        jsonObject.put("payload", payload);

                        File file2 = new File(emVideoMessageBody.getLocalUrl());

                        if (file2.exists()) {
                            UploadRunnable uploadRunnable = new UploadRunnable(UPLOAD_MEDIA_TYPE, file2, ".mp4", message, jsonObject, true);
                            new Thread(uploadRunnable).start();

                        } else imServiceLog("#文件不存在");
                        return;
                }

                payload.put("body", body);
                jsonObject.put("payload", payload);

                imServiceLog(" 发送的消息: " + jsonObject.toString());

                // The role picks the event name; the JSON is the same for both.
                if(role.equals("rescueder")){
                    mSocket.emit("/v1/rescue/new-message-from-rescueder", jsonObject);
                }
                else {
                    mSocket.emit("/v1/rescue/new-message-from-rescuer", jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast(this, "正在连接...");
        }
    }


    /**
     * Runs off the main thread so image decoding, scaling and saving and the upload request don't
     * block the caller. Only image uploads are re-encoded; voice and video files go straight to
     * upload.
     */
    class UploadRunnable implements Runnable {
        String type = "1";
        String extension = ".jpg";

        File file;

        EMMessage message;

        JSONObject jsonObject;

        boolean isVideo = false;

        public UploadRunnable(String type, File file, String extension, EMMessage message, JSONObject jsonObject, boolean isVideo) {
            this.type = type;
            this.extension = extension;
            this.message = message;
            this.jsonObject = jsonObject;
            this.file = file;
            this.isVideo = isVideo;
        }

        @Override
        public void run() {
            // Decodes bounds first, then samples, rotates, fits the bitmap to the screen box and
            // saves a JPEG copy, which replaces file so the smaller copy is what gets uploaded.
            if (type.equals(UPLOAD_PICTURE_TYPE)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // 只读取尺寸，用于计算采样率
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                // Uses the longer side so portrait and landscape photos are sampled the same way.
                int height = options.outHeight >= options.outWidth ? options.outHeight : options.outWidth;
                options.inJustDecodeBounds = false;
                // Rounds the ratio down to an even number: a 4000 px side with screenHeight 1280
                // gives 4000/1280 = 3, minus 3 % 2 = 1, so inSampleSize 2; a 2000 px side gives 1
                // - 1 = 0, and BitmapFactory treats values below 1 as 1 (no sampling).
                options.inSampleSize = (height / screenHeight) - (height / screenHeight) % 2;
                Bitmap compressedImageMap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

                ImageUtil imageUtil = new ImageUtil();

                compressedImageMap = imageUtil.reviewPicRotate(compressedImageMap, file.getAbsolutePath());// 调整角度

                // If decoding or rotation yields no bitmap, the original file is uploaded
                // unchanged and no size is added to the body.
                if (null != compressedImageMap) {
                    int destWidth;
                    int destHeight;

                    if (compressedImageMap.getHeight() > compressedImageMap.getWidth()) {
                        // 竖屏图片，保存图片为：宽度<=高度
                        destWidth = screenWidth;
                        destHeight = screenHeight;
                    } else {
                        // 横屏图片，保存图片为：宽度>=高度
                        destWidth = screenHeight;
                        destHeight = screenWidth;
                    }
                    // The target box follows the picture's orientation, so a portrait photo on a
                    // 760 by 1280 screen fits 760 wide by 1280 high and a landscape one fits 1280
                    // by 760.
                    compressedImageMap = imageUtil.reduce(compressedImageMap, destWidth, destHeight, true);
                    compressedImageMap = imageUtil.compressImage(compressedImageMap, 60, 60);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    compressedImageMap.compress(Bitmap.CompressFormat.JPEG, 60, baos);

                    long mtime = System.currentTimeMillis();
                    // Current time in milliseconds names the saved copy, placed in the MelsaVan
                    // temp folder on external storage.
                    String filename = mtime + ".jpg";

                    File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MelsaVan/MelsaVanTemps");
                    //如果目录不存在，则创建目录
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    ImageUtil.saveBitmap(dir, filename, compressedImageMap);
                    file = new File(dir, filename);

                    try {
                        // getJSONObject returns the objects already held in jsonObject, so the
                        // size written here is part of the JSON later emitted by the upload
                        // callback.
                        JSONObject body = jsonObject.getJSONObject("payload").getJSONObject("body");
                        JSONObject size = new JSONObject();
                        size.put("height", compressedImageMap.getHeight());
                        size.put("width", compressedImageMap.getWidth());
                        body.put("size", size);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            upload(type, file, message, jsonObject, isVideo);
        }
    }

    /**
     * Uploads one file and waits for the callback: a result code of "100" with at least one
     * returned file marks the message SUCCESS, posts it on EventBus, writes the first file's URL
     * into payload.body and emits the JSON on the role's event. Any other response marks the
     * message FAIL and posts it, and nothing is emitted.
     */
    public void upload(String type, File file, final EMMessage message, final JSONObject jsonObject, final boolean isVideo) {
        List<File> fileList = new ArrayList<>();
        fileList.add(file);
        LmkjHttpUtil.uploadFiles(type, fileList, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(String result) {
                // The response text is parsed with the application's shared Gson into
                // UploadResponse.
                UploadResponse uploadResponse = ProjectionApplication.getGson().fromJson(result, UploadResponse.class);
                if (null != uploadResponse && null != uploadResponse.getResultCode() && "100".equals(uploadResponse.getResultCode())) {
                    List<FileData> uploadedFiles = uploadResponse.getFis();
                    if (null != uploadedFiles && uploadedFiles.size() > 0) {
                        message.setStatus(EMMessage.Status.SUCCESS);
                        // SUCCESS is posted before the socket emit, so listeners see the message
                        // as sent as soon as the upload finishes.
                        EventBus.getDefault().post(message);

                        String fileUrl = uploadedFiles.get(0).getUrl();
                        try {
                            JSONObject body = jsonObject.getJSONObject("payload").getJSONObject("body");
                            body.put("url", fileUrl);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        imServiceLog(" 发送的消息: " + jsonObject.toString());
                        if(role.equals("rescueder")){
                            mSocket.emit("/v1/rescue/new-message-from-rescueder", jsonObject);
                        }else {
                            mSocket.emit("/v1/rescue/new-message-from-rescuer", jsonObject);
                        }

                    } else {
                        message.setStatus(EMMessage.Status.FAIL);
                        EventBus.getDefault().post(message);
                    }
                } else {
                    message.setStatus(EMMessage.Status.FAIL);
                    EventBus.getDefault().post(message);
                }
            }
        });
    }

    /**
     * Called on the socket's thread when the connection opens; only flips the flag and logs.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            isConnected = true;
            imServiceLog("连接成功");
        }
    };
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            imServiceLog("连接断开");
            isConnected = false;
        }
    };
    /**
     * Shared by the connect-error and timeout events; logs the arguments as JSON and leaves
     * isConnected unchanged.
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            imServiceLog("连接失败" + ProjectionApplication.getGson().toJson(args));
        }
    };

    /**
     * Parses the server JSON into an EMMessage of type TXT, LOCATION, IMAGE, VOICE or VIDEO,
     * stores it in the sender's conversation, posts it on EventBus and then sends a preview to the
     * listeners. Messages from this user, messages missing from, to, payload or body.type, and
     * unknown types are dropped before anything is stored or posted.
     */
    private Emitter.Listener onNewMessage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            imServiceLog("# /v1/rescue/new-message");
            JSONObject data = (JSONObject) args[0];
            String fromId = "";
            long timestamp = 0;
            JSONObject body = null;
            String type = "txt";
            try {
                fromId = data.getJSONObject("from").getString("id");
                // The server also delivers this user's own messages, so they are skipped here to
                // avoid showing them twice.
                if(fromId.equals(userId)){
                    return ;
                }
                try {
                    // A missing or non-numeric timestamp falls back to the local receive time
                    // rather than dropping the message.
                    timestamp = Long.parseLong(data.getString("timestamp"));
                } catch (Exception e) {
                    e.printStackTrace();
                    timestamp = System.currentTimeMillis();
                }
                // The value is not used, but a missing to object throws and sends the message to
                // the catch that drops it.
                data.getJSONObject("to");
                JSONObject payload = data.getJSONObject("payload");
                body = payload.getJSONObject("body");
                type = body.getString("type");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            EMMessage message = null;

            if (type.equals("txt")) {
                message = new EMMessage(EMMessage.Type.TXT);

                String msg = null;

                try {
                    msg = body.getString("msg");

                    // A text of two or three characters in square brackets, such as "[ab]", is
                    // checked against Common.checkEmoji with the brackets removed; a match marks
                    // it as a big expression, while the text body is kept either way.
                    if (Pattern.matches("^\\[.{2,3}\\]$", msg)) {
                        int length = Common.checkEmoji.length;
                        String expressionId = msg.substring(1, msg.length() - 1);
                        for (int i = 0; i < length; i++) {
                            if (Common.checkEmoji[i].equals(expressionId)) {
                                message.setAttribute("em_expression_id", expressionId);// 设置大表情
                                message.setAttribute("em_is_big_expression", true);
                                break;
                            }
                        }
                    }
                    message.addBody(new EMTextMessageBody(msg));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type.equals("loc")) {
                imServiceLog("createReceiveMessage LOCATION");
                message = new EMMessage(EMMessage.Type.LOCATION);
                try {
                    String image = body.getString("addr");
                    double lat = body.getDouble("lat");
                    double lng = body.getDouble("lng");
                    message.addBody(new EMLocationMessageBody(image, lat, lng));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type.equals("img")) {
                imServiceLog("createReceiveMessage IMAGE");
                message = new EMMessage(EMMessage.Type.IMAGE);

                String imgurl = "";

                String filename = "";
                try {
                    // Missing fields leave the empty defaults, so the body is still built with an
                    // empty url or filename.
                    imgurl = body.getString("url");
                    filename = body.getString("filename");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                EMImageMessageBody emMessageBody = new EMImageMessageBody(new File(imgurl));

                emMessageBody.setFileName(filename);

                // Server URLs are relative, so the download base from the user service is prefixed
                // to make the remote URL; the same is done for voice, the video file and its
                // thumbnail.
                emMessageBody.setRemoteUrl(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + imgurl);

                message.addBody(emMessageBody);
            } else if (type.equals("audio")) {
                message = new EMMessage(EMMessage.Type.VOICE);
                message.setListened(true);

                String filepath = "";
                // Duration defaults to 1 when the server omits length.
                int length = 1;
                String filename = "";

                try {
                    filepath = body.getString("url");
                    length = body.getInt("length");
                    filename = body.getString("filename");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                EMVoiceMessageBody emVoiceMessageBody = new EMVoiceMessageBody(new File(filepath), length);

                emVoiceMessageBody.setFileName(filename);

                emVoiceMessageBody.setRemoteUrl(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + filepath);

                message.addBody(emVoiceMessageBody);
            } else if (type.equals("video")) {
                message = new EMMessage(EMMessage.Type.VIDEO);
                String filepath = "";
                int length = 1;
                long file_length = 0;
                String localThumb = "";
                String filename = "";
                try {
                    filepath = body.getString("url");
                    filename = body.getString("filename");
                    length = body.getInt("length");
                    file_length = body.getLong("file_length");
                    localThumb = body.getString("thumb");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The video body starts with the server path and an empty thumbnail; the remote
                // and thumbnail URLs are then set to full download URLs.
                EMVideoMessageBody emVideoMessageBody = new EMVideoMessageBody(filepath, "", length, file_length);
                emVideoMessageBody.setFileName(filename);
                emVideoMessageBody.setThumbnailUrl(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + localThumb);
                emVideoMessageBody.setRemoteUrl(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + filepath);
                emVideoMessageBody.setVideoFileLength(file_length);
                message.addBody(emVideoMessageBody);
            } else return;

            // Shared fields are set only after a body was built, because every unknown type has
            // already returned above.
            message.setMsgTime(timestamp);
            message.setAcked(true);
            message.setFrom(fromId);
            message.setTo(userId);
            message.setDirection(EMMessage.Direct.RECEIVE);
            // kept in the conversation with the sender, whether its chat screen is open or not
            new SocketConversation(IMService.this, fromId).replaceMessage(message);

            // Posted after storage, so EventBus subscribers that reload the conversation already
            // find the message in it.
            EventBus.getDefault().post(message);

            // With no listeners registered, the preview text isn't built at all.
            if (imTopServerListeners.size() == 0) {
                return;
            }
            String messagePreview = "";
            try {
                if(fromId.equals(userId)){
                    return ;
                }
                // Text messages preview their own content; other types get a fixed prompt naming
                // the kind of message.
                if (type.equals("txt")) {
                    messagePreview = body.getString("msg");
                } else if (type.equals("audio")) {
                    messagePreview = "您收到一条语音消息,点击查看";
                } else if (type.equals("img")) {
                    messagePreview = "您收到一条图片消息,点击查看";
                } else if (type.equals("file")) {
                    messagePreview = "您收到一条文件消息,点击查看";
                } else if (type.equals("loc")) {
                    messagePreview = "您收到一条位置消息,点击查看";
                } else if (type.equals("video")) {
                    messagePreview = "您收到一条视频消息,点击查看";
                } else {
                    messagePreview = "您有一条新消息,点击查看";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Calling listeners on a copy lets a listener add or remove itself during the callback
            // without touching the list being iterated.
            List<IMTopServerListener> listeners;
            synchronized (imTopServerListeners) {
                listeners = new ArrayList<>(imTopServerListeners);
            }
            for (IMTopServerListener imTopServerListener : listeners)
                imTopServerListener.onNewMessage(fromId, messagePreview);
        }
    };


    /**
     * Writes to standard output with a fixed prefix, so all service logs can be filtered together.
     */
    void imServiceLog(String  s){
        System.out.println(" IMService : " + s);
    }
}
