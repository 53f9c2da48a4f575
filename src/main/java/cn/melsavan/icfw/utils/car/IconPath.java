/*
 * Pairs a remote icon file name with a local drawable resource id.
 */
package cn.melsavan.icfw.utils.car;

public class IconPath {
    public String remotePath;

    public int localPath;

    public IconPath(String remotePath, int localPath) {
        this.localPath = localPath;
        this.remotePath = remotePath;
    }

}
