/*
 * Reports whether a subscribed business function is available; every function is reported
 * available.
 */
package cn.melsavan.icfw.role;

import cn.melsavan.icfw.domain.Sass.BusinessSubscribeEnum;

public class BusinessSassManager {
    boolean  checkBusinessFunctionValidvailable(BusinessSubscribeEnum functionId){
        return true;
    }
}
