/*
 * Callback contract for receiving a loaded post list or a failure.
 */
package icfw.melsavan.cn.communitylib.fragment;

import icfw.melsavan.cn.communitylib.entity.PostData;

import java.util.List;

@Deprecated
interface PostDataRequestCallBack {
    void success(List<PostData> postData);
    void fail(Exception e);

}
