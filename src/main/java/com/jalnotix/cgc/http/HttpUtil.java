/*
 * Posts form requests through a shared AsyncHttpClient and publishes each reply on EventBus as an
 * instance of the caller's class, decoded with Gson. Parse errors and network failures instead
 * publish that class built from fixed JSON with flag false and a message. Two helpers show and
 * hide one loading dialog stored on MyApplication.
 */
package com.jalnotix.cgc.http;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnotix.cgc.MyApplication;
import com.jalnotix.cgc.entity.output.BaseOutput;
import com.jalnotix.cgc.util.view.LoadingView;
import com.ypy.eventbus.EventBus;

import org.apache.http.Header;

public class HttpUtil {
	private static final String TAG = "HttpUtil" ;
	private static HttpUtil httpUtil;
	private static LoadingView loadingView;
	public static AsyncHttpClient client;


	private HttpUtil() {}

	public static HttpUtil getInstance() {
		if (httpUtil == null) {
			synchronized (HttpUtil.class) {
				if (httpUtil == null) {
					httpUtil = new HttpUtil();
				}
			}
		}
		return httpUtil;
	}

	/**
	 * Returns a fresh client while the field is null; loadData stores it in client, so later calls
	 * reuse it.
	 */
	private static AsyncHttpClient getHttpClient() {
		if (client == null) {
			synchronized (AsyncHttpClient.class) {
				if (client == null) {
					return new AsyncHttpClient();
				}
			}
		}
		return client;
	}

	/**
	 * entityClass must extend BaseOutput, since decoded objects are cast to it; results arrive
	 * later through EventBus, not as a return value.
	 */
	public static void loadData(final String url,RequestParams params, final Class entityClass) {
		try {
			client = getHttpClient();
			Log.d(TAG,entityClass.getName()+"-input "+params.toString()) ;
			Log.d(TAG,entityClass.getName()+"-url "+url) ;
			// 10000 ms, reapplied on every call to the shared client.
			client.setTimeout(10000);
			client.post(url,params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					Log.d(TAG,entityClass.getName()+"-Output "+new String(responseBody)) ;
					try {
						Gson gson = new Gson();
						BaseOutput out = (BaseOutput) gson.fromJson(new String(responseBody), entityClass);
						EventBus.getDefault().post(out);
					} catch (Exception e) {
						Log.d(TAG,"Exception e="+e) ;
						Gson gson = new Gson();
						// Subscribers still receive the expected class, flagged false with a
						// parse-failure message.
						BaseOutput out = (BaseOutput) gson.fromJson("{\"flag\":false,\"msg\":\"数据解析失败\"}", entityClass);
						EventBus.getDefault().post(out);
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					if (error != null && error.getMessage() != null) {
						Log.d(TAG,error.toString()) ;
					}
					Log.d(TAG,"statusCode = "+statusCode) ;
					Gson gson = new Gson();
					// Also reached for non-2xx status codes, not only connection errors.
					BaseOutput out = (BaseOutput) gson.fromJson("{\"flag\":false,\"msg\":\"网络请求失败，请检查网络\"}", entityClass);
					EventBus.getDefault().post(out);
					if (error != null && error.getMessage() != null) {
						Log.d(TAG,error.toString()) ;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * mContext must be an Activity whose application is MyApplication, or the casts throw; any
	 * dialog already showing is dismissed before its replacement is stored.
	 */
	public static void showLoadingView(Context mContext){
		Activity activityContext=(Activity) mContext;
		MyApplication app = (MyApplication) activityContext.getApplication();
		LoadingView loadingView = app.getLoadingView();
		if(loadingView!=null&&loadingView.isShowing()){
			loadingView.dismiss();
		}
		loadingView=new LoadingView(mContext);
		loadingView.setCanceledOnTouchOutside(false);
		loadingView.show();
		app.setLoadingView(loadingView);
	}

	/**
	 * The dismissed dialog stays referenced in MyApplication until showLoadingView replaces it.
	 */
	public static void dismissLoadingView(Context mContext){
		Activity activityContext=(Activity) mContext;
		MyApplication app = (MyApplication) activityContext.getApplication();
		LoadingView loadingView = app.getLoadingView();
		if(loadingView!=null&&loadingView.isShowing()){
			loadingView.dismiss();
		}
	}

}
