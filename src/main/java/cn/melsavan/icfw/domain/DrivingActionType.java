package cn.melsavan.icfw.domain;

//行为的分类枚举
public enum DrivingActionType {

    coldLaunch,//冷启动
    coldOil,//长时间熄火加油
    acceleration,//急加速
    /**
     * Its comment also covers hard braking, but rapidBrake is a separate constant.
     */
    deceleration , //急减速,急刹车
    idleSpeed,//怠速
    rapidBrake,//急刹车
    slide,//滑行
    sharpTurn,//急转弯
    collision,//碰撞
    overRotateSpeed,//超转报警
}
