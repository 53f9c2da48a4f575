/*
 * A plain value holder pairing two integers, download and flash, which stay zero unless set
 * through the two-argument constructor or the setters.
 */
package cn.melsavan.icfw.terminal.entity;

public class ResultProcess {
    int download = 0;
    int flash = 0;

    public ResultProcess() {
    }

    public ResultProcess(int download, int flash) {
        this.download = download;
        this.flash = flash;
    }

    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public int getFlash() {
        return flash;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }
}
