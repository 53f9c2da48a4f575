package cn.melsavan.icfw.space;

import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.base.BaseView;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.domain.space.SpaceData;

import java.util.List;

/**
 * 朋友圈 (个人空间) 各界面的 presenter 与 view 接口. presenter 的请求结果通过对应的 view 回调返回,
 * 失败交给 showErrorMessage (错误码, 信息).
 */
public interface UserSpaceContract {

    /**
     * 个人空间历史列表: 按发布时间分页, setBeginTime 重置查询游标.
     */
    interface IFriCirHisAtyPresenter extends BasePresenter {
        void setBeginTime();

        /**
         * @param isLoadMore 加载更多 (追加) 还是刷新 (替换)
         * @param isTopOrBut true 时按已加载条数重新请求
         */
        void getPersonalSpace(boolean isLoadMore, boolean isTopOrBut);

        void setTimeMessage();

        String getTimeMessage();

        void setMemberData(MemberData memberData);

        MemberData getMemberData();
    }

    interface IFriCirHisAtyView extends BaseView {
        void refreshBaseData();

        void initDataByMember();

        void initTitle();

        void refreshList(List<SpaceData> list);

        void setRefreshTime(String date);

        void stopLoad();

        void showErrorMessage(String errorCode, String message);

        void onGetPersonalSpaceFinished();
    }

    /**
     * 一条空间的详情: 点赞, 评论, 删除都作用在当前 SpaceData 上.
     */
    interface IFriCirDetailAtyPresenter extends BasePresenter {
        void setSpaceData(SpaceData spaceData);

        SpaceData getSpaceData();

        void loadSpaceInfo(String spaceId);

        void deleteSpace();

        void createSpaceSupport();

        /**
         * @param spaceCommentId 回复的评论 id, 直接评论动态时为 null
         */
        void createSpaceComment(String spaceCommentId, String content);

        void deleteSpaceComment(String id, int pos);
    }

    interface IFriCirDetailAtyView extends BaseView {
        void onLoadSpaceInfoFinished(SpaceData spaceData);

        void onDeleteSpaceFinished();

        void onCreateSpaceSupportFinished(SpaceData spaceData);

        void onCreateSpaceCommentFinished(SpaceData spaceData);

        void onDeleteSpaceCommentFinished(int position);

        void showErrorMessage(String errorCode, String message);
    }
}
