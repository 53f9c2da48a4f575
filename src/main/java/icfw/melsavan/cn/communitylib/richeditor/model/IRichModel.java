/*
 * Contract for an item the rich editor identifies by an id and a name.
 */
package icfw.melsavan.cn.communitylib.richeditor.model;

public interface IRichModel {
    String getRichEditId();

    String getRichEditName();
}
