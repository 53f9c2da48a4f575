/*
 * Contract for handing over one media file by name and full path, reporting success as a boolean.
 */
package com.obnoria.lmkj_808x;

public interface IMediaUpload {
    boolean putMediaFile(String fileName,String fileFullName);
}
