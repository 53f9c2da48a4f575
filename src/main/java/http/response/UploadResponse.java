/*
 * Response type extending LMResponse that carries two lists of FileData, fis and ffis, each
 * starting empty and returned directly by its getter.
 */
package http.response;

import entity.FileData;

import http.LMResponse;

import java.util.ArrayList;
import java.util.List;

public class UploadResponse extends LMResponse {

    List<FileData> fis = new ArrayList<>();

    public List<FileData> getFis() {
        return fis;
    }

    List<FileData> ffis = new ArrayList<>();

    public List<FileData> getFfis() {
        return ffis;
    }
}
