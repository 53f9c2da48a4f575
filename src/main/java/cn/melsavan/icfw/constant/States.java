/*
 * Integer status codes shared across the app for user checks, network failures, time input
 * validation, fetch and commit outcomes, and login. Every constant has a distinct value, so
 * callers can switch on them without overlap.
 */
package cn.melsavan.icfw.constant;

public final class States {
    /**
     * The three user-check results are the small signed values -1, 0 and 1, apart from the hex
     * codes below. A check result of 0 means the company match failed, not success.
     */
    public static final int CHECK_USER_ERROR = -1;//服务端返回校验用户错误，用户不存在或者密码错误
    public static final int CHECK_USER_COMPANY_ERROR = 0;//服务端返回校验用户错误，用户没有匹配上企业用户
    public static final int CHECK_USER_SUCCESS = 1;//用户名密码正确

    public static final int NET_ERROR = 0X400;//服务端返回失败

    /**
     * The time validation codes run from 0X201 to 0X206, one for each kind of failure, which keeps
     * them apart from the 0X10x fetch codes.
     */
    public static final int TIME_BEGIN_NULL = 0X201;//开始时间为空(输入）
    public static final int TIME_END_NULL = 0X202;//结束时间为空(输入）
    public static final int TIME_BEGIN_ERROR = 0X203;//开始时间不合法
    public static final int TIME_END_ERROR = 0X204;//结束时间不合法
    public static final int TIME_BEGIN_END_ERROR = 0X205;//开始结束时间不合法
    public static final int TIME_LIMIT = 0X206;//开始结束时间间隔超限


    /**
     * The 0X10x codes are not in declaration order: 0X102 is a commit failure and 0X103 is a fetch
     * failure. Compare results against the named constants rather than against numeric ranges.
     */
    public static final int GET_BEGIN = 0X101;//开始

    public static final int GET_SUCCESS = 0X107;//成功
    public static final int GET_LIST_SUCCESS = 0X108;//成功获取list

    public static final int COMMIT_SUCCESS = 0X106;//评论提交成功

    public static final int GET_FAIL = 0X103;//失败
    public static final int GET_LIST_FAIL = 0X109;//获取list失败
    public static final int COMMIT_FAIL = 0X102;//评论提交失败

    public static final int GET_NULL = 0X104;//为空

    public static final int GET_USER_SUCCESS = 0X105;//获取用户信息成功

    //登录
    public static final int LOGIN_NULL = 0X111;//登录输入为空
    public static final int LOGIN_USER_ERROR = 0X112;//验证用户信息错误
    public static final int LOGIN_COMPANY_ERROR = 0X113;//未匹配到企业用户信息
    public static final int NO_FREE_CAR = 0X114;

    public static final int NET_NULL = 0X404;

}
