/*
 * Declares the server's endpoints as Retrofit suspend functions. Each wraps its answer in
 * BaseModel, and the paths are relative, resolved against the base URL given to Retrofit in
 * AppModule.apiService.
 */
package api

import app.model.AdEcpmModel
import app.model.AdPriorityRequestModel
import app.model.AdPriorityResponseModel
import app.model.AppConfigModel
import app.model.AppVerifierModel
import app.model.BaseModel
import app.model.OrderQueryModel
import app.model.PayResponseModel
import app.model.ProductsModel
import kotlinx.serialization.json.JsonElement
import report.AdStatusReportModel
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's server API.
 */
interface ApiService {
    @GET("app/config")
    suspend fun getAppConfig(): BaseModel<AppConfigModel>

    /**
     * The report goes as the JSON body. The answer's data is kept as a raw JsonElement, so it is
     * decoded whatever shape the server gives it.
     */
    @POST("ad/report")
    suspend fun adReport(@Body report: AdStatusReportModel): BaseModel<JsonElement>

    @POST("ad/priority")
    suspend fun getAdPrioritySort(@Body request: AdPriorityRequestModel): BaseModel<AdPriorityResponseModel>

    @POST("ad/ecpm")
    suspend fun addAdEcpmReport(@Body data: AdEcpmModel): BaseModel<JsonElement>

    /**
     * Form-encoded rather than JSON: productId and payType go as form fields of the POST body.
     */
    @FormUrlEncoded
    @POST("pay/order")
    suspend fun createPayOrder(@Field("productId") productId: Int, @Field("payType") payType: String): BaseModel<PayResponseModel>

    @GET("pay/products")
    suspend fun getProducts(): BaseModel<List<ProductsModel>>

    @GET("pay/query")
    suspend fun payOrderQuery(@Query("orderSn") orderSn: String): BaseModel<OrderQueryModel>

    /**
     * Takes the same orderSn query parameter and gives back the same OrderQueryModel as
     * payOrderQuery, on a different path.
     */
    @GET("pay/recovery")
    suspend fun payOrderRecovery(@Query("orderSn") orderSn: String): BaseModel<OrderQueryModel>

    @GET("app/verifier")
    suspend fun appVerifier(): BaseModel<AppVerifierModel>
}
