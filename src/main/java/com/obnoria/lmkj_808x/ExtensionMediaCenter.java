/*
 * Mutable holder for the storage account credentials and location, which MediaUploadHelper reads
 * on every upload; any field not set stays null.
 */
package com.obnoria.lmkj_808x;

/**
 * 媒体文件存储 (阿里云 OSS) 的账号与位置.
 */
public class ExtensionMediaCenter {
    private String accessKeyId;
    /**
     * Serves as the key for the HMAC-SHA1 upload signature; accessKeyId goes next to that
     * signature in the Authorization header.
     */
    private String accessKeySecret;
    private String bucketName;
    /**
     * Joined as bucketName + "." + endpoint to form the upload host.
     */
    private String endpoint;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
