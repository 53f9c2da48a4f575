/*
 * Declares an empty view interface for a car track list screen, extending BaseView.
 */
package cn.melsavan.icfw.car.carTrack;

import cn.melsavan.icfw.base.BaseView;

public interface CarTrackContract {



    interface CarTrackListView extends BaseView {

    }
}
