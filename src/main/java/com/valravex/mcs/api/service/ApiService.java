/*
 * Retrofit interface of the server's endpoints. RepositoryManager.obtainRetrofitService turns it
 * into a proxy whose methods return Observables of BaseRespose, which RxHelper.handleResult is
 * built to unwrap. With the RxJava call adapter, a request is made only when the Observable is
 * subscribed. Most calls post a RequestBody built by the caller. The multipart upload and the two
 * form calls let Retrofit encode their maps.
 */
package com.valravex.mcs.api.service;

import com.frame.zxmvp.basebean.BaseRespose;
import com.valravex.mcs.bean.AddressBean;
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.bean.CardBean;
import com.valravex.mcs.bean.EarningsBean;
import com.valravex.mcs.bean.IntegralBean;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.MaterialBean;
import com.valravex.mcs.bean.NotificationBean;
import com.valravex.mcs.bean.OrderBean;
import com.valravex.mcs.bean.PunchBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import rx.Observable;

/**
 * 服务器接口：每个请求 POST 到 user/index/接口名，请求体为 ApiParamUtil 生成的加密包，
 * 返回 BaseRespose
 */
public interface ApiService {

    /**
     * Retrofit sends a RequestBody parameter exactly as given, so any parameter encoding must
     * already be in body. Gson parses the reply into the declared BaseRespose type.
     */
    @POST("user/index/getTypeLogin")
    Observable<BaseRespose<LoginBean>> getTypeLogin(@Body RequestBody body);

    /**
     * Shares AllBean with several other calls; fields a reply does not carry stay null.
     */
    @POST("user/index/appupdate")
    Observable<BaseRespose<AllBean>> getappupdate(@Body RequestBody body);

    /**
     * These two order calls reply with the shared LoginBean, not OrderBean.
     */
    @POST("user/index/getstarorder")
    Observable<BaseRespose<LoginBean>> getstarorder(@Body RequestBody body);

    @POST("user/index/getfinshorder")
    Observable<BaseRespose<LoginBean>> getfinshorder(@Body RequestBody body);

    /**
     * Replies with a single PunchBean, not a list; getPunchdesc does the same.
     */
    @POST("user/index/getPunchdescLog")
    Observable<BaseRespose<PunchBean>> getPunchdescLog(@Body RequestBody body);

    @POST("user/index/getprotocol")
    Observable<BaseRespose<LoginBean>> getprotocol(@Body RequestBody body);

    @POST("user/index/getheadhtml")
    Observable<BaseRespose<LoginBean>> getheadhtml(@Body RequestBody body);

    /**
     * The three notification calls return lists of the same NotificationBean, so each item carries
     * only the fields that reply fills.
     */
    @POST("user/index/getnotificationsort")
    Observable<BaseRespose<List<NotificationBean>>> getnotificationsort(@Body RequestBody body);

    @POST("user/index/getnotificationlist")
    Observable<BaseRespose<List<NotificationBean>>> getnotificationlist(@Body RequestBody body);

    @POST("user/index/getnotification")
    Observable<BaseRespose<List<NotificationBean>>> getnotification(@Body RequestBody body);

    @POST("user/index/getPunch")
    Observable<BaseRespose<LoginBean>> getPunch(@Body RequestBody body);

    @POST("user/index/getPunchdesc")
    Observable<BaseRespose<PunchBean>> getPunchdesc(@Body RequestBody body);

    @POST("user/index/getaddcard")
    Observable<BaseRespose<LoginBean>> getaddcard(@Body RequestBody body);

    @POST("user/index/getaddressdefault")
    Observable<BaseRespose<AllBean>> getaddressdefault(@Body RequestBody body);

    /**
     * handleResult emits the whole List as one item, not each address separately.
     */
    @POST("user/index/getaddresslist")
    Observable<BaseRespose<List<AddressBean>>> getaddresslist(@Body RequestBody body);

    /**
     * getbank and getmycard share CardBean as their item type.
     */
    @POST("user/index/getbank")
    Observable<BaseRespose<List<CardBean>>> getbank(@Body RequestBody body);

    /**
     * getcarwash, getinvite and getfreeze each reply with one EarningsBean.
     */
    @POST("user/index/getcarwash")
    Observable<BaseRespose<EarningsBean>> getcarwash(@Body RequestBody body);

    @POST("user/index/getinvite")
    Observable<BaseRespose<EarningsBean>> getinvite(@Body RequestBody body);

    @POST("user/index/getfreeze")
    Observable<BaseRespose<EarningsBean>> getfreeze(@Body RequestBody body);

    @POST("user/index/getdelcard")
    Observable<BaseRespose<LoginBean>> getdelcard(@Body RequestBody body);

    @POST("user/index/getmycard")
    Observable<BaseRespose<List<CardBean>>> getmycard(@Body RequestBody body);

    @POST("user/index/getjoinorder")
    Observable<BaseRespose<LoginBean>> getjoinorder(@Body RequestBody body);

    @POST("user/index/getlsyj")
    Observable<BaseRespose<List<AllBean>>> getlsyj(@Body RequestBody body);

    /**
     * Of the material calls, getmateriacelan and getmaterialappyof reply with one MaterialBean,
     * and the others with lists of it.
     */
    @POST("user/index/getmateriacelan")
    Observable<BaseRespose<MaterialBean>> getmateriacelan(@Body RequestBody body);

    @POST("user/index/getmateriadetailed")
    Observable<BaseRespose<List<MaterialBean>>> getmateriadetailed(@Body RequestBody body);

    @POST("user/index/getmaterialappyof")
    Observable<BaseRespose<MaterialBean>> getmaterialappyof(@Body RequestBody body);

    @POST("user/index/getmateriellist")
    Observable<BaseRespose<List<MaterialBean>>> getmateriellist(@Body RequestBody body);

    @POST("user/index/getmaterialinventory")
    Observable<BaseRespose<List<MaterialBean>>> getmaterialinventory(@Body RequestBody body);

    @POST("user/index/getthroughput")
    Observable<BaseRespose<List<MaterialBean>>> getthroughput(@Body RequestBody body);

    @POST("user/index/getnewjd")
    Observable<BaseRespose<LoginBean>> getnewjd(@Body RequestBody body);

    /**
     * getuserinfo shares LoginBean with login and upload, so which of its fields are set depends
     * on the reply.
     */
    @POST("user/index/getuserinfo")
    Observable<BaseRespose<LoginBean>> getuserinfo(@Body RequestBody body);

    /**
     * getneworder and getorder return OrderBean lists; getneworderdetails returns a single
     * OrderBean.
     */
    @POST("user/index/getneworder")
    Observable<BaseRespose<List<OrderBean>>> getneworder(@Body RequestBody body);

    /**
     * Replies with AllBean, so any data can only arrive in new_version, content, time or img.
     */
    @POST("user/index/getuserlatlong")
    Observable<BaseRespose<AllBean>> getuserlatlong(@Body RequestBody body);

    @POST("user/index/getneworderdetails")
    Observable<BaseRespose<OrderBean>> getneworderdetails(@Body RequestBody body);

    @POST("user/index/getorder")
    Observable<BaseRespose<List<OrderBean>>> getorder(@Body RequestBody body);

    @POST("user/index/getpwdrevisr")
    Observable<BaseRespose<LoginBean>> getpwdrevisr(@Body RequestBody body);

    @POST("user/index/getstatisticsnumber")
    Observable<BaseRespose<LoginBean>> getstatisticsnumber(@Body RequestBody body);

    /**
     * getuserinvite is the only call whose items are IntegralBean.
     */
    @POST("user/index/getuserinvite")
    Observable<BaseRespose<List<IntegralBean>>> getuserinvite(@Body RequestBody body);

    @POST("user/index/getusersum_cash")
    Observable<BaseRespose<LoginBean>> getusersum_cash(@Body RequestBody body);

    @POST("user/index/getyjfk")
    Observable<BaseRespose<AllBean>> getyjfk(@Body RequestBody body);

    /**
     * 上传图片：uid、token 和图片 file 都是 multipart 表单字段
     */
    @Multipart
    @POST("user/index/getpoho")
    Observable<BaseRespose<LoginBean>> getpoho(@PartMap Map<String, String> user, @Part MultipartBody.Part file);

    /**
     * 找回密码：发送验证码，返回验证码
     */
    @FormUrlEncoded
    @POST("user/index/getregistercode")
    Observable<BaseRespose<String>> getregistercode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/index/getpwdfind")
    Observable<BaseRespose<AllBean>> getpwdfind(@FieldMap Map<String, String> map);
}
