package com.evlenex.preinsp.Retrofit;

import com.evlenex.preinsp.models.Doc_Uplaod;
import com.evlenex.preinsp.models.GenerateMotPinRes;
import com.evlenex.preinsp.models.ResDocUpload;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * JSON POSTs, relative to the base URL given to RetrofitService.createService.
 */
public interface RetrofitApiInterface {

    /**
     * Uploads one Base64 JPEG for a PIN.
     */
    @POST("dodUpload")
    Call<ResDocUpload> dodUpload(@Body Doc_Uplaod docUpload);

    /**
     * Body {"pinGenDtls":{"stringval16":"IPIN","stringval6":PIN}}; the reply carries the PIN
     * status.
     */
    @POST("generateMotPin")
    Call<GenerateMotPinRes> generateMotPin(@Body JsonObject body);
}
