package com.obnoria.lmkj_808x;

/**
 * Status codes and media enums shared by the client. Codes 0 to 4 carry the same values as
 * SocketHelper's constants, which reach OnConnectStatusListener.onError. MEDIA_UP_FAIL (5) has no
 * counterpart in SocketHelper.
 */
public class IcarServerClientTypes {

    public static final int OK = 0;                 // 正确
    public static final int SOCKET_IP_INVAILD = 1;  // Socket地址错误
    public static final int TERMINAL_ID_INVAILD = 2;// 终端ID错误
    public static final int CLIENT_AUTH_FAILT = 3;  // 终端鉴权失败，请检查车架号等车身码信息
    public static final int INCOMPLETE_PARAMETER = 4;//客户端关键参数不完整
    public static final int MEDIA_UP_FAIL = 5;  // 媒体上传失败

    public enum MediaType
    {
        MEDIA_TYPE_PHOTO,
        MEDIA_TYPE_VEDIO,
        MEDIA_TYPE_VOICE
    }

    public enum MediaFormatType
    {
        MediaFormatType_JPEG,
        MediaFormatType_TIF,
        MediaFormatType_MP3,
        MediaFormatType_WAV,
        MediaFormatType_WMV,
        MediaFormatType_JPG,
        MediaFormatType_MP4,
        MediaFormatType_AVI,
        MediaFormatType_NULL
    }

    public enum MeidaEventType
    {
        MEDIA_EVENT_TYPE_CRUSH,
        MEDIA_EVENT_TYPE_REQUEST
    }

    public static enum MediaChannelType
    {
        FRONT_CHANNEL_0,   //前向通道
        BACK_CHANNEL_0    //后向通道
    }
}
