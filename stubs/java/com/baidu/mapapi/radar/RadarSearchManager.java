// Stand-in for the Baidu map SDK's RadarSearchManager: Baidu's radar cloud cannot be had, so the
// positions users upload are kept in this process and a nearby search answers from them (other
// users only, within the radius), asynchronously on the main thread.
package com.baidu.mapapi.radar;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RadarSearchManager {
    private static RadarSearchManager instance;
    /**
     * Static, so uploads outlive destroy() and any later instance, and only searches in this
     * process see them; the SDK keeps them on Baidu's radar server, where uploads from other
     * devices also show.
     */
    private static final Map<String, RadarNearbyInfo> uploaded = new LinkedHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<RadarSearchListener> listeners = new ArrayList<>();
    private String userID;
    private RadarUploadInfoCallback autoCallback;
    private int autoInterval;
    private final Runnable autoUpload = new Runnable() {
        @Override
        public void run() {
            if (autoCallback != null) {
                RadarUploadInfo info = autoCallback.onUploadInfoCallback();
                if (info != null) {
                    uploadInfoRequest(info);
                }
                handler.postDelayed(this, autoInterval);
            }
        }
    };

    public static synchronized RadarSearchManager getInstance() {
        if (instance == null) {
            instance = new RadarSearchManager();
        }
        return instance;
    }

    public void addNearbyInfoListener(RadarSearchListener listener) {
        listeners.add(listener);
    }

    public void removeNearbyInfoListener(RadarSearchListener listener) {
        listeners.remove(listener);
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public boolean uploadInfoRequest(RadarUploadInfo info) {
        RadarSearchError error;
        if (userID == null || info.pt == null) {
            error = RadarSearchError.RADAR_USERID_NOT_EXIST;
        } else {
            RadarNearbyInfo n = new RadarNearbyInfo();
            n.userID = userID;
            n.pt = info.pt;
            n.comments = info.comments;
            n.timeStamp = new Date();
            uploaded.put(userID, n);
            error = RadarSearchError.RADAR_NO_ERROR;
        }
        handler.post(() -> {
            for (RadarSearchListener l : new ArrayList<>(listeners)) {
                l.onGetUploadState(error);
            }
        });
        return true;
    }

    public boolean clearUserInfo() {
        RadarSearchError error = userID != null && uploaded.remove(userID) != null
                ? RadarSearchError.RADAR_NO_ERROR : RadarSearchError.RADAR_USERID_NOT_EXIST;
        handler.post(() -> {
            for (RadarSearchListener l : new ArrayList<>(listeners)) {
                l.onGetClearInfoState(error);
            }
        });
        return true;
    }

    public boolean nearbyInfoRequest(RadarNearbySearchOption option) {
        List<RadarNearbyInfo> found = new ArrayList<>();
        for (RadarNearbyInfo info : uploaded.values()) {
            if (info.userID.equals(userID)) {
                continue;
            }
            int distance = (int) DistanceUtil.getDistance(option.centerPt, info.pt);
            if (option.radius <= 0 || distance <= option.radius) {
                RadarNearbyInfo n = new RadarNearbyInfo();
                n.userID = info.userID;
                n.pt = info.pt;
                n.comments = info.comments;
                n.timeStamp = info.timeStamp;
                n.distance = distance;
                found.add(n);
            }
        }
        switch (option.sortType) {
            case distance_from_far_to_near:
                found.sort(Comparator.comparingInt((RadarNearbyInfo n) -> n.distance).reversed());
                break;
            case time_from_recent_to_past:
                found.sort(Comparator.comparing((RadarNearbyInfo n) -> n.timeStamp).reversed());
                break;
            case time_from_past_to_recent:
                found.sort(Comparator.comparing((RadarNearbyInfo n) -> n.timeStamp));
                break;
            default:
                found.sort(Comparator.comparingInt((RadarNearbyInfo n) -> n.distance));
                break;
        }
        RadarNearbyResult result = null;
        RadarSearchError error = RadarSearchError.RADAR_NO_RESULT;
        int from = option.pageNum * option.pageCapacity;
        if (from < found.size()) {
            result = new RadarNearbyResult();
            result.infoList = new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity)));
            result.totalNum = found.size();
            result.pageIndex = option.pageNum;
            result.pageNum = (found.size() + option.pageCapacity - 1) / option.pageCapacity;
            error = RadarSearchError.RADAR_NO_ERROR;
        }
        final RadarNearbyResult answer = result;
        final RadarSearchError answerError = error;
        handler.post(() -> {
            for (RadarSearchListener l : new ArrayList<>(listeners)) {
                l.onGetNearbyInfoList(answer, answerError);
            }
        });
        return true;
    }

    public void startUploadAuto(RadarUploadInfoCallback callback, int intervalMs) {
        stopUploadAuto();
        autoCallback = callback;
        autoInterval = Math.max(intervalMs, 5000);
        handler.post(autoUpload);
    }

    public void stopUploadAuto() {
        autoCallback = null;
        handler.removeCallbacks(autoUpload);
    }

    public void destroy() {
        stopUploadAuto();
        listeners.clear();
        synchronized (RadarSearchManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
