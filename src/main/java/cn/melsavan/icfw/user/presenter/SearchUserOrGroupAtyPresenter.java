/*
 * Backs a search screen that looks up users, fleets, and car brand, series and model lists. Friend
 * and fleet lookups go through the supplied UserRepository; car lookups go through a
 * CarDataRepository that the constructor builds from singleton remote and local sources. Every
 * request opens the view's loading dialog before it starts and closes it when finished, and only
 * result code "100" reaches the view's success callbacks. The flag passed to searchFriend is
 * echoed back with the results and also decides whether an empty-state view is shown at the end.
 */
package cn.melsavan.icfw.user.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.car.car.dataSource.CarDataRepository;
import cn.melsavan.icfw.car.car.dataSource.localData.CarLocalDataSource;
import cn.melsavan.icfw.car.car.dataSource.remoteData.CarRemoteDataSource;
import cn.melsavan.icfw.domain.request.friends.SearchFriendRequest;
import cn.melsavan.icfw.domain.response.CarBrandData;
import cn.melsavan.icfw.domain.response.FleetData;
import cn.melsavan.icfw.domain.response.GetFleetInfoResponse;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.domain.response.QueryCarBrandResponse;
import cn.melsavan.icfw.domain.response.QueryCarSeriesResponse;
import cn.melsavan.icfw.domain.response.QueryCarTypeResponse;
import cn.melsavan.icfw.domain.response.SearchFriendResponse;
import cn.melsavan.icfw.user.UserContract;
import cn.melsavan.icfw.user.dataSource.UserRepository;

import java.util.List;

public class SearchUserOrGroupAtyPresenter extends BasePresenterImpl<UserContract.ISearchUserOrGroupAtyView> implements UserContract.ISearchUserOrGroupAtyPresenter {

    public final static String TAG = "SearchUserOrGroupAtyPresenter";

    public UserRepository userRepository;
    public CarDataRepository carDataRepository;

    public SearchUserOrGroupAtyPresenter(@NonNull UserRepository repository, @NonNull UserContract.ISearchUserOrGroupAtyView view) {
        this.userRepository = repository;
        // The car repository is not injected but obtained from singletons, so all instances of
        // this presenter share the same car data sources.
        carDataRepository = CarDataRepository.getInstance(CarRemoteDataSource.getInstance(), CarLocalDataSource.getInstance());
        this.attachView(view);
        // setPresenter is called on the constructor argument directly, without the isAttach check
        // that GroupInfoAtyPresenter uses.
        view.setPresenter(TAG, this);
    }

    @Override
    public void getFleetInfo(String fleetId) {
        userRepository.getFleetInfo(fleetId, new BaseDataSource.LoadDataCallback<GetFleetInfoResponse>() {
            @Override
            public void onDataGetPre() {
                if (isAttach())
                    getView().showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(GetFleetInfoResponse response) {
                if ("100".equals(response.getResultCode())) {
                    // The fleet is passed on unchecked, so the view receives null if a "100"
                    // response carries no fleet data.
                    FleetData fleetData = response.getFleetData();
                    if (isAttach())
                        getView().onGetFleetInfoFinished(fleetData);
                } else {
                    if (isAttach())
                        getView().showErrorMessage(response.getResultCode(), response.getErrorMessage());
                }
            }

            // This is the only lookup in this class that reports network failures, passing an
            // empty code because the server sent none. The other lookups leave onDataGetfailed
            // empty, so on failure they only close the dialog.
            @Override
            public void onDataGetfailed(String message) {
                if (isAttach())
                    getView().showErrorMessage("", message);
            }

            @Override
            public void onDataGetfinished() {
                if (isAttach())
                    getView().cancelLoadingDialog();
            }
        });
    }

    @Override
    public void searchFriend(SearchFriendRequest searchFriendRequest, final String flag) {
        userRepository.searchFriend(searchFriendRequest, new BaseDataSource.LoadDataCallback<SearchFriendResponse>() {
            @Override
            public void onDataGetPre() {
                if (isAttach())
                    getView().showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(SearchFriendResponse response) {
                // TextUtils.isEmpty treats null and "" alike, so a response without a result code
                // reaches neither branch. For example, code null means neither
                // onSearchFriendFinished nor showErrorMessage is called; only onDataGetfinished
                // runs.
                if (!TextUtils.isEmpty(response.getResultCode()) && "100".equals(response.getResultCode())) {
                    List<MemberData> friendList = response.getMembers();
                    if (isAttach())
                        getView().onSearchFriendFinished(friendList, flag);
                } else if (!TextUtils.isEmpty(response.getResultCode())) {
                    if (isAttach())
                        getView().showErrorMessage(response.getResultCode(), response.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String message) {
            }

            @Override
            public void onDataGetfinished() {
                if (isAttach()) {
                    getView().cancelLoadingDialog();
                    // This runs after every outcome, success included. For any flag other than
                    // "searchNearbyUser", the view gets showNoData right after
                    // onSearchFriendFinished, so the view must reconcile the two calls.
                    if (!flag.equals("searchNearbyUser"))
                        getView().showNoData();
                }
            }
        });
    }

    @Override
    public void loadBrands() {
        carDataRepository.getCarBrand(new BaseDataSource.LoadDataCallback<QueryCarBrandResponse>() {
            @Override
            public void onDataGetPre() {
                if (isAttach())
                    getView().showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(QueryCarBrandResponse response) {

                // Same result-code rules as searchFriend: code "100" delivers the brand list,
                // other non-empty codes show an error, and an empty code does nothing.
                if (!TextUtils.isEmpty(response.getResultCode()) && "100".equals(response.getResultCode())) {
                    List<CarBrandData> brandList = response.getBrands();
                    if (isAttach())
                        getView().onLoadBrandsFinished(brandList);
                } else if (!TextUtils.isEmpty(response.getResultCode())) {
                    if (isAttach())
                        getView().showErrorMessage(response.getResultCode(), response.getErrorMessage());
                }
            }

            // Network failures here show nothing; the user only sees the loading dialog close.
            @Override
            public void onDataGetfailed(String message) {
            }

            @Override
            public void onDataGetfinished() {
                if (isAttach())
                    getView().cancelLoadingDialog();
            }
        });
    }

    @Override
    public void loadSeries(String brand) {
        // Series are requested for one brand, and the returned list of names is passed through
        // unchanged.
        carDataRepository.queryCarSeries(brand, new BaseDataSource.LoadDataCallback<QueryCarSeriesResponse>() {
            @Override
            public void onDataGetPre() {
                if (isAttach())
                    getView().showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(QueryCarSeriesResponse response) {

                if (!TextUtils.isEmpty(response.getResultCode()) && "100".equals(response.getResultCode())) {
                    List<String> seriesList = response.getSeries();
                    if (isAttach())
                        getView().onLoadSeriesFinished(seriesList);
                } else if (!TextUtils.isEmpty(response.getResultCode())) {
                    if (isAttach())
                        getView().showErrorMessage(response.getResultCode(), response.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String message) {
            }

            @Override
            public void onDataGetfinished() {
                if (isAttach())
                    getView().cancelLoadingDialog();
            }
        });
    }

    @Override
    public void loadModels(String brand, String series, String year) {
        // Models are narrowed by brand, series and year together. The response's types list is
        // what the view receives as model names.
        carDataRepository.queryCarType(brand, series, year, new BaseDataSource.LoadDataCallback<QueryCarTypeResponse>() {
            @Override
            public void onDataGetPre() {
                if (isAttach())
                    getView().showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(QueryCarTypeResponse response) {
                if (!TextUtils.isEmpty(response.getResultCode()) && "100".equals(response.getResultCode())) {
                    List<String> modelsList = response.getTypes();
                    if (isAttach())
                        getView().onLoadModelsFinished(modelsList);
                } else if (!TextUtils.isEmpty(response.getResultCode())) {
                    if (isAttach())
                        getView().showErrorMessage(response.getResultCode(), response.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String message) {
            }

            // The dialog is closed on every outcome, including the silent failure and empty-code
            // cases above.
            @Override
            public void onDataGetfinished() {
                if (isAttach())
                    getView().cancelLoadingDialog();
            }
        });
    }
}
