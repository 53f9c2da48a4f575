/*
 * Declares the order states and the order action buttons, with a lookup from a stored integer to a
 * button by ordinal.
 */
package cn.melsavan.icfw.constant;

public final class OrderDefine {
    // 订单状态定义
    public enum OrderState {
        waitGoods,      //待收货
        waitPay,        //待付款
        finish,         //完成
        returnPay       //退
    }

    // 显示在list上、订单详情上的的按钮定义
    public enum OrderFunctionID {
        OrderDetail,
        buyAgain,
        logisticsTracking,
        pay,
        confirmOrder,
        serviceEvaluate,
        deleteOrder,
    }
    /**
     * Returns the constant whose ordinal equals value, so 0 is OrderDetail and 6 is deleteOrder.
     * Any value outside that range yields null.
     */
    public static OrderFunctionID getOrderFunctionIDByValue(int value)
    {
        OrderFunctionID data=null;
        for(OrderFunctionID tmpdata: OrderFunctionID.values())
        {
            if(tmpdata.ordinal()==value) {data=tmpdata;break;}
        }
        return data;
    }

}
