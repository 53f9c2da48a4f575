package cn.melsavan.icfw.userSetting;

import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.base.BaseView;

/**
 * Screen contract for the move-car code: the view shows the loaded info, an absent code, errors
 * and binding results, and the presenter loads and binds.
 */
public interface UserSettingContract {

    interface IMoveCarCodeAtyView extends BaseView {

        void onLoadInfoFinished(String username, String hiddenUsername, String code);

        void onNoMoveCarCodeInfo();

        void showErrorMessage(String errorCode, String message);

        void onNewBindingFinished();

        void onUpdateBindingFinished(String data);
    }

    interface IMoveCarCodeAtyPresenter extends BasePresenter {
        void loadMoveCarCodeInfo();

        void updateBinding(String mobile);

        void newBinding(String mobile);
    }
}
