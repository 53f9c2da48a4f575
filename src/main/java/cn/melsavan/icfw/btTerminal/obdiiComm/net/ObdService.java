/*
 * Retrofit endpoint posting one ObdReading as the body to the root path.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.net;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ObdService {
    @POST("/")
    Response uploadReading(@Body ObdReading reading);
}
