/*
 * Turns a list of body-state entries into pictures of a vehicle's parts, for either the car or the
 * truck drawable set. The imageViews map is keyed "0" to "8". Keys "0" to "6" get part images, and
 * "7" and "8" are only shown or hidden. updateVehicleImg reads the entries into local flags and
 * picks bundled drawables from them. updateVehicleImgFromHttp first asks the repository for
 * server-side image paths. It loads those on success and falls back to updateVehicleImg when the
 * result code does not match or the request fails. Callers share a single lazily created instance,
 * which also holds the repository and the shared Glide options.
 */
package cn.melsavan.icfw.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.car.carControl.dataSource.CarControlDataRepository;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarShowData;
import cn.melsavan.icfw.domain.response.QueryCarShowResponse;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.LMImageLoader;

/**
 * 车状态工具类
 */
public class CarImgUtil {
    /**
     * Holds the single instance; it is created on the first getInstance call.
     */
    private static CarImgUtil INSTANCE;
    /**
     * Has no initializer, so it holds 0 unless assigned elsewhere; the category argument is
     * compared against it.
     */
    public static int CATEGORY_CAR;
    public static int CATEGORY_TRUCK=1;
    public static String TAG="CarImgUtil";

    /**
     * Assigned at construction; updateVehicleImgFromHttp fetches it again if it has since been set
     * to null.
     */
    public CarControlDataRepository repository = CarControlDataRepository.getInstance();

    /**
     * Each call after the first returns the same object, so repository and options are shared by
     * all callers.
     */
    public static CarImgUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CarImgUtil();
        }
        return INSTANCE;
    }

    private CarImgUtil() {
    }


    /**
     * 更新车辆状态图片
     *
     * @param category   区分车和非车
     * @param bodyStates 车状态类
     * @param imageViews 各部位对应的图片控件
     */
    public void updateVehicleImg(Context context, int category, List<BodyState> bodyStates, Map<String, ImageView> imageViews) {
        // Each flag starts false, so a state type missing from bodyStates is drawn as closed or
        // off.
        boolean part1Open = false;//车前盖
        boolean airConOpen = false;//空调制冷
        boolean part2Open = false;//type 8
        boolean part3Open = false;//档位
        boolean part3Start = false;//车钥匙打火
        boolean part4Door = false;//右前门
        boolean part4Window = false;//右前窗
        boolean part5Door = false;//左前门
        boolean part5Window = false;//左前窗
        boolean part6Door = false;//右后门
        boolean part6Window = false;//右后窗
        boolean part7Door = false;//左后门
        boolean part7Window = false;//左后窗
        boolean rearCoverOpen = false;//后盖

        if (bodyStates != null) {
            // Entries are applied in list order, so when a type appears twice the later entry
            // decides the flag.
            for (BodyState bodyState : bodyStates) {
                // Views "7" and "8" change at once inside the loop; the other views change only
                // after the loop has set every flag.
                if (bodyState.getType().equals("11")) {// 11天窗
                    if (bodyState.getValue().equals("0")) {//0:打开，1:关闭',
                        imageViews.get("7").setVisibility(View.VISIBLE);
                    } else {
                        imageViews.get("7").setVisibility(View.INVISIBLE);
                    }
                }
                if (bodyState.getType().equals("16")) {//16 =轮廓门灯，1:打开，0:关闭'
                    if (bodyState.getValue().equals("1")) {
                        imageViews.get("8").setVisibility(View.VISIBLE);
                    } else {
                        imageViews.get("8").setVisibility(View.INVISIBLE);
                    }
                }

                if (bodyState.getType().equals("17")) {// 17＝=后盖 '
                    if (bodyState.getValue().equals("1")) {//0:关闭，1:打开,
                        rearCoverOpen = true;
                    } else {
                        rearCoverOpen = false;
                    }
                }
                // Types "13" and "2" both write airConOpen with opposite meanings for "1". For
                // example, [type 13 = "1", type 2 = "1"] ends with airConOpen false, while the
                // reverse order ends true.
                if (bodyState.getType().equals("13")) {//13 制冷,
                    if (bodyState.getValue().equals("1")) {//1:开,0:关，
                        airConOpen = true;
                    } else {
                        airConOpen = false;
                    }
                }
                if (bodyState.getType().equals("2")) {//2＝鼓风，1:鼓风开，0:关'
                    if (bodyState.getValue().equals("1")) {
                        airConOpen = false;
                    } else {
                        airConOpen = true;
                    }
                }

                //3＝门，按position和id区分，0:关，其他:开
                if (bodyState.getType().equals("3")) {
                    // The door flag is picked by position plus id ("right"/"left" with "1"/"2");
                    // an entry with any other combination is ignored. A value other than "0"
                    // counts as open.
                    if (bodyState.getPosition().equals("right") && bodyState.getId().equals("1")) {//前右门
                        if (bodyState.getValue().equals("0")) {
                            part4Door = false;
                        } else {
                            part4Door = true;
                        }
                    } else if (bodyState.getPosition().equals("right") && bodyState.getId().equals("2")) {//后右门
                        if (bodyState.getValue().equals("0")) {
                            part6Door = false;
                        } else {
                            part6Door = true;
                        }
                    } else if (bodyState.getPosition().equals("left") && bodyState.getId().equals("1")) {//前左门
                        if (bodyState.getValue().equals("0")) {
                            part5Door = false;
                        } else {
                            part5Door = true;
                        }
                    } else if (bodyState.getPosition().equals("left") && bodyState.getId().equals("2")) {//后左门
                        if (bodyState.getValue().equals("0")) {
                            part7Door = false;
                        } else {
                            part7Door = true;
                        }
                    }
                }
                //9＝车窗， 同上
                if (bodyState.getType().equals("9")) {
                    // Uses the same position/id mapping as the doors, filling the window flags
                    // that are paired with them on views "3" to "6".
                    if (bodyState.getPosition().equals("right") && bodyState.getId().equals("1")) {
                        if (bodyState.getValue().equals("0")) {
                            part4Window = false;
                        } else {
                            part4Window = true;
                        }
                    } else if (bodyState.getPosition().equals("right") && bodyState.getId().equals("2")) {//后右窗
                        if (bodyState.getValue().equals("0")) {
                            part6Window = false;
                        } else {
                            part6Window = true;
                        }
                    } else if (bodyState.getPosition().equals("left") && bodyState.getId().equals("1")) {//前左窗
                        if (bodyState.getValue().equals("0")) {
                            part5Window = false;
                        } else {
                            part5Window = true;
                        }
                    } else if (bodyState.getPosition().equals("left") && bodyState.getId().equals("2")) {//后左窗
                        if (bodyState.getValue().equals("0")) {
                            part7Window = false;
                        } else {
                            part7Window = true;
                        }
                    }
                }

                if (bodyState.getType().equals("4")) {//发动机盖
                    if (bodyState.getValue().equals("0")) {
                        part1Open = false;
                    } else {
                        part1Open = true;
                    }
                }
                // Type "8" only decides which of the two view "1" images the car branch uses; the
                // truck branch never reads it.
                if (bodyState.getType().equals("8")) {
                    if (bodyState.getValue().equals("0")) {
                        part2Open = false;
                    } else {
                        part2Open = true;
                    }
                }
                if (bodyState.getType().equals("0")) {// 0=钥匙
                    if (bodyState.getValue().equals("0")) {
                        part3Start = false;
                    } else {
                        part3Start = true;
                    }
                }
                if (bodyState.getType().equals("10")) {//10＝档位
                    if (bodyState.getValue().equals("0")) {
                        part3Open = false;
                    } else {
                        part3Open = true;
                    }
                }
            }
        }

        // When category matches neither constant, no part image is changed, though views "7" and
        // "8" were already updated in the loop.
        if (category == CATEGORY_CAR) {
            if (part1Open) {

                // View "0" combines the hood flag with the rear cover flag, so four drawables
                // cover the four combinations.
                if (rearCoverOpen) {
                    imageViews.get("0").setBackground(context.getResources().getDrawable(R.drawable.part1_open2));

                } else {
                    imageViews.get("0").setBackground(context.getResources().getDrawable(R.drawable.part1_open));
                }
            } else {
                if (rearCoverOpen) {
                    imageViews.get("0").setBackground(context.getResources().getDrawable(R.drawable.part1_close1));
                } else {
                    imageViews.get("0").setBackground(context.getResources().getDrawable(R.drawable.part1_close));
                }
            }

            // View "1" combines the type "8" flag with airConOpen in the same two-by-two way.
            if (part2Open) {
                if (airConOpen) {
                    imageViews.get("1").setBackground(context.getResources().getDrawable(R.drawable.part2_open_aircon));
                } else {
                    imageViews.get("1").setBackground(context.getResources().getDrawable(R.drawable.part2_open));
                }
            } else {
                if (airConOpen) {
                    imageViews.get("1").setBackground(context.getResources().getDrawable(R.drawable.part2_close_aircon));
                } else {
                    imageViews.get("1").setBackground(context.getResources().getDrawable(R.drawable.part2_close));
                }
            }

            // View "2" is loaded through LMImageLoader with the shared options field, not set as a
            // background. The key flag and the gear flag select one of four drawables.
            if (!part3Start && !part3Open) {
                LMImageLoader.loadImage(context, R.drawable.part3_close, options,imageViews.get("2"));
            } else if (!part3Start && part3Open) {
                LMImageLoader.loadImage(context, R.drawable.part3_open, options,imageViews.get("2"));
            } else if (part3Start && !part3Open) {
                LMImageLoader.loadImage(context, R.drawable.part3_close_start, options,imageViews.get("2"));
            } else if (part3Start && part3Open) {
                LMImageLoader.loadImage(context, R.drawable.part3_open_start, options,imageViews.get("2"));
            }
            // Views "3" to "6" each pair one side's door flag with its window flag. For example,
            // part4Door true and part4Window false selects part4_open_d_close_w.
            if (!part4Door && !part4Window) {
                imageViews.get("3").setBackground(context.getResources().getDrawable(R.drawable.part4_close_wd));
            } else if (!part4Door && part4Window) {
                imageViews.get("3").setBackground(context.getResources().getDrawable(R.drawable.part4_open_w_close_d));
            } else if (part4Door && !part4Window) {
                imageViews.get("3").setBackground(context.getResources().getDrawable(R.drawable.part4_open_d_close_w));
            } else if (part4Door && part4Window) {
                imageViews.get("3").setBackground(context.getResources().getDrawable(R.drawable.part4_open_wd));
            }

            if (!part5Door && !part5Window) {
                imageViews.get("4").setBackground(context.getResources().getDrawable(R.drawable.part5_close_wd));
            } else if (!part5Door && part5Window) {
                imageViews.get("4").setBackground(context.getResources().getDrawable(R.drawable.part5_open_w_close_d));
            } else if (part5Door && !part5Window) {
                imageViews.get("4").setBackground(context.getResources().getDrawable(R.drawable.part5_open_d_close_w));
            } else if (part5Door && part5Window) {
                imageViews.get("4").setBackground(context.getResources().getDrawable(R.drawable.part5_open_wd));
            }

            if (!part6Door && !part6Window) {
                imageViews.get("5").setBackground(context.getResources().getDrawable(R.drawable.part6_close_dw));
            } else if (!part6Door && part6Window) {
                imageViews.get("5").setBackground(context.getResources().getDrawable(R.drawable.part6_open_w_close_d));
            } else if (part6Door && !part6Window) {
                imageViews.get("5").setBackground(context.getResources().getDrawable(R.drawable.part6_open_d_close_w));
            } else if (part6Door && part6Window) {
                imageViews.get("5").setBackground(context.getResources().getDrawable(R.drawable.part6_open_dw));
            }

            if (!part7Door && !part7Window) {
                imageViews.get("6").setBackground(context.getResources().getDrawable(R.drawable.part7_close_dw));
            } else if (!part7Door && part7Window) {
                imageViews.get("6").setBackground(context.getResources().getDrawable(R.drawable.part7_open_w_close_d));
            } else if (part7Door && !part7Window) {
                imageViews.get("6").setBackground(context.getResources().getDrawable(R.drawable.part7_open_d_close_w));
            } else if (part7Door && part7Window) {
                imageViews.get("6").setBackground(context.getResources().getDrawable(R.drawable.part7_open_dw));
            }

        } else if (category == CATEGORY_TRUCK) {
            // For trucks, view "0" combines three flags (hood, airConOpen, rear cover) into eight
            // drawables, so air conditioning shows here and not on view "1".
            if (part1Open) {

                if (airConOpen) {
                    if (rearCoverOpen) {
                        imageViews.get("0").setBackground(context.getResources().getDrawable(R.drawable.part1_open_tcg));
                    } else {
                        imageViews.get("0").setBackground(context.getResources().getDrawable(R.drawable.part1_open_tc));

                    }
                } else {
                    if (rearCoverOpen) {
                        imageViews.get("0").setBackground(context.getResources().getDrawable(R.drawable.part1_open_tg));
                    } else {
                        imageViews.get("0").setBackground(context.getResources().getDrawable(R.drawable.part1_open_t));

                    }
                }
            } else {

                if (airConOpen) {
                    if (rearCoverOpen) {
                        imageViews.get("0").setBackground(context.getResources().getDrawable(R.drawable.part1_open_cg));
                    } else {
                        imageViews.get("0").setBackground(context.getResources().getDrawable(R.drawable.part1_open_c));
                    }
                } else {
                    if (rearCoverOpen) {
                        imageViews.get("0").setBackground(context.getResources().getDrawable(R.drawable.part1_open_g));
                    } else {
                        imageViews.get("0").setBackground(context.getResources().getDrawable(R.drawable.part1_close_t));
                    }
                }
            }


            // Trucks always get the same view "1" image, whatever the body states.
            imageViews.get("1").setBackground(context.getResources().getDrawable(R.drawable.part2_close_t));


            // Only the key flag is used here; the gear flag has no effect on trucks.
            if (!part3Start) {
                LMImageLoader.loadImage(context, R.drawable.part3_close_t, options, imageViews.get("2"));
            } else if (part3Start) {
                LMImageLoader.loadImage(context, R.drawable.part3_close_start_t, options, imageViews.get("2"));
            }
            if (!part4Door && !part4Window) {
                imageViews.get("3").setBackground(context.getResources().getDrawable(R.drawable.part4_close_wd_t));
            } else if (!part4Door && part4Window) {
                imageViews.get("3").setBackground(context.getResources().getDrawable(R.drawable.part4_open_w_close_d_t));
            } else if (part4Door && !part4Window) {
                imageViews.get("3").setBackground(context.getResources().getDrawable(R.drawable.part4_open_d_close_w_t));
            } else if (part4Door && part4Window) {
                imageViews.get("3").setBackground(context.getResources().getDrawable(R.drawable.part4_open_wd_t));
            }

            if (!part5Door && !part5Window) {
                imageViews.get("4").setBackground(context.getResources().getDrawable(R.drawable.part5_close_wd_t));
            } else if (!part5Door && part5Window) {
                imageViews.get("4").setBackground(context.getResources().getDrawable(R.drawable.part5_open_w_close_d_t));
            } else if (part5Door && !part5Window) {
                imageViews.get("4").setBackground(context.getResources().getDrawable(R.drawable.part5_open_d_close_w_t));
            } else if (part5Door && part5Window) {
                imageViews.get("4").setBackground(context.getResources().getDrawable(R.drawable.part5_open_wd_t));
            }

            // Views "5" and "6" are fixed for trucks, so the rear door and window states are
            // ignored.
            imageViews.get("5").setBackground(context.getResources().getDrawable(R.drawable.part6_close_dw_t));
            imageViews.get("6").setBackground(context.getResources().getDrawable(R.drawable.part7_close_dw_t));

        }

    }

    /**
     * Asks the repository for server images for this category and body states, and answers through
     * the callback methods below. The views are changed only from those callbacks.
     */
    public void updateVehicleImgFromHttp(final Context mContext, final int category, final List<BodyState> bodyStates, final Map<String, ImageView> imageViews) {
        if(repository==null){
            repository = CarControlDataRepository.getInstance();
        }
        // The category is sent as its decimal string, e.g. 1 becomes "1".
        repository.getCarShow(""+category,bodyStates , new BaseDataSource.LoadDataCallback<QueryCarShowResponse>() {
            @Override
            public void onDataGetSuccess(QueryCarShowResponse queryCarShowResponse) {
                // Only result code "100" uses the server response; any other code, including null,
                // draws from bodyStates locally through updateVehicleImg.
                if(queryCarShowResponse.getResultCode()!=null&&queryCarShowResponse.getResultCode().equals("100")){
                    // Repeats the view "7" and "8" rules from updateVehicleImg, because this path
                    // never calls that method.
                    if(bodyStates!=null&&bodyStates.size()>0){
                        for(BodyState bodyState:bodyStates){
                            if (bodyState.getType().equals("11")) {// 11天窗
                                if (bodyState.getValue().equals("0")) {//0:打开，1:关闭',
                                    imageViews.get("7").setVisibility(View.VISIBLE);
                                } else {
                                    imageViews.get("7").setVisibility(View.INVISIBLE);
                                }
                            }
                            if (bodyState.getType().equals("16")) {//16 =轮廓门灯，1:打开，0:关闭'
                                if (bodyState.getValue().equals("1")) {
                                    imageViews.get("8").setVisibility(View.VISIBLE);
                                } else {
                                    imageViews.get("8").setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                    // If shows is null, only views "7" and "8" are updated and the part views keep
                    // whatever they showed before.
                    if(queryCarShowResponse.getShows()!=null){
                        List<CarShowData> carShowDataList=queryCarShowResponse.getShows();
                        // Keys of this map are the body values from the response, and they are
                        // looked up as the view keys "0" to "6".
                        Map<String,String> imgNameMap=getCarPathMap(carShowDataList);
                        // Any category other than CATEGORY_CAR, not just CATEGORY_TRUCK, gets the
                        // truck fallback drawables here.
                        if(category==CATEGORY_CAR){
                            loadImage(imgNameMap.get("0"),R.drawable.part1_close,imageViews.get("0"));
                            loadImage(imgNameMap.get("1"),R.drawable.part2_close,imageViews.get("1"));
                            // View "2" uses the download URL plus the server path and the shared
                            // options, or its local closed image when there is no server path.
                            if (imgNameMap.get("2") != null) {
                                LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + imgNameMap.get("2"), options, imageViews.get("2"));
                            } else {
                                LMImageLoader.loadImage(mContext, R.drawable.part3_close, options, imageViews.get("2"));
                            }
                            loadImage(imgNameMap.get("3"),R.drawable.part4_close_wd,imageViews.get("3"));
                            loadImage(imgNameMap.get("4"),R.drawable.part5_close_wd,imageViews.get("4"));
                            loadImage(imgNameMap.get("5"),R.drawable.part6_close_dw,imageViews.get("5"));
                            loadImage(imgNameMap.get("6"),R.drawable.part7_close_dw,imageViews.get("6"));

                        }else {
                            loadImage(imgNameMap.get("0"),R.drawable.part1_close_t,imageViews.get("0"));
                            loadImage(imgNameMap.get("1"),R.drawable.part2_close_t,imageViews.get("1"));
                            if (imgNameMap.get("2") != null) {
                                LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + imgNameMap.get("2"), options, imageViews.get("2"));
                            } else {
                                LMImageLoader.loadImage(mContext, R.drawable.part3_close_t, options, imageViews.get("2"));
                            }
                            loadImage(imgNameMap.get("3"),R.drawable.part4_close_wd_t,imageViews.get("3"));
                            loadImage(imgNameMap.get("4"),R.drawable.part5_close_wd_t,imageViews.get("4"));
                            loadImage(imgNameMap.get("5"),R.drawable.part6_close_dw_t,imageViews.get("5"));
                            loadImage(imgNameMap.get("6"),R.drawable.part7_close_dw_t,imageViews.get("6"));
                        }
                    }
                }else{
                    // Same local drawing as on failure, so a non-matching result code still shows
                    // the body states.
                    updateVehicleImg(mContext,category,bodyStates,imageViews);
                }
            }

            @Override
            public void onDataGetfailed(String msg) {
                // A failed request draws from the body states passed to the outer method.
                updateVehicleImg(mContext,category,bodyStates,imageViews);
            }

            @Override
            public void onDataGetPre() {
                // Before the request, only trucks are reset to their closed drawables; car views
                // keep their current images until a result arrives.
                if(category == CATEGORY_TRUCK){
                    loadImage("",R.drawable.part1_close_t,imageViews.get("0"));
                    loadImage("",R.drawable.part2_close_t,imageViews.get("1"));
                    loadImage("",R.drawable.part3_close_t,imageViews.get("2"));
                    loadImage("",R.drawable.part4_close_wd_t,imageViews.get("3"));
                    loadImage("",R.drawable.part5_close_wd_t,imageViews.get("4"));
                    loadImage("",R.drawable.part6_close_dw_t,imageViews.get("5"));
                    loadImage("",R.drawable.part7_close_dw_t,imageViews.get("6"));
                }
            }

            @Override
            public void onDataGetfinished() {

            }

        });

    }

    /**
     * Maps each entry's body to its path and skips entries with an empty or null path. If a body
     * appears twice, the later path wins because put replaces the earlier value.
     */
    private Map<String,String> getCarPathMap(List<CarShowData> carShowDataList){
        Map<String,String> carPathMap=new HashMap<>();
        for (CarShowData carShowData:carShowDataList){
            if(!TextUtils.isEmpty(carShowData.getPath())){
                carPathMap.put(carShowData.getBody(),carShowData.getPath());
            }
        }
        return carPathMap;
    }
    /**
     * Shared by every load of view "2". Unlike loadImage's options, it sets no placeholder or
     * error image, so that view has its local drawable chosen explicitly.
     */
    RequestOptions options = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存解码后的图片
            .format(DecodeFormat.PREFER_ARGB_8888)
            ;

    /**
     * Builds fresh options per call with errorImg as placeholder, error and fallback image, and
     * passes the path on unchanged. A missing map entry therefore arrives here as a null path.
     */
    private void loadImage(String path,int errorImg,ImageView imageView){
        RequestOptions options = new RequestOptions()
                .placeholder(errorImg)
                .error(errorImg)
                .fallback(errorImg)
                ;
        LMImageLoader.loadImage(imageView.getContext(), path, options, imageView);

    }
}
