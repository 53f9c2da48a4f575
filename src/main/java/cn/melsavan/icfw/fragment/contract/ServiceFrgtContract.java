/*
 * Declares a view with a named setPresenter and loading dialog calls, and a presenter adding
 * nothing to BasePresenter.
 */
package cn.melsavan.icfw.fragment.contract;

import cn.melsavan.icfw.base.BasePresenter;

public interface ServiceFrgtContract {
     interface IServiceFrgtView{

         void setPresenter(String name, BasePresenter presenter);
         void showLoadingDialog(String s);
         void cancelLoadingDialog();

    }
     interface IServiceFrgtPresenter extends BasePresenter {

    }
}
