/*
 * Intercepts WebView resource loads, refetches eligible ones with OkHttp and sends
 * request/response records to LogKit. interceptRequest filters with shouldLog, hasAjaxMarker, the
 * method and isStaticResourceUrl, then fetchAndLog runs the fetch and normalizeResponse hands the
 * result back to the WebView. The instance fields requestId and requestTime are shared between a
 * request log and its response log, so each request log call must run before the matching response
 * log. Request bodies cached through cacheBody are keyed by the id embedded after AJAX_MARKER in
 * the URL and are removed when taken.
 */
package app.intercept;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.TypeReference;
import com.weltanix.logkit.LogKit;
import com.weltanix.logkit.model.RequestLogModel;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.FutureTask;

import app.util.JsonUtils;
import app.util.StreamUtils;

import okio.Buffer;
import okio.BufferedSource;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * 拦截ajax和静态资源文件的请求
 */
public class WebInterceptor{
	/**
	 * AJAX_MARKER separates the real URL from a request id inside intercepted URLs. HTML_MIME is
	 * the bare type that normalizeResponse and transformHtml compare against.
	 */
	public static final String AJAX_MARKER="ajaxIntercept=true",HTML_MIME="text/html";
	public final Charset utf8=Charset.forName("UTF-8");
	/**
	 * Holds request bodies until they are claimed by takeBody, keyed by request id.
	 */
	public Map<String,String> pendingBodies=new HashMap<>();
	public OkHttpClient client=new OkHttpClient();
	/**
	 * Set to a fresh UUID per fetch and copied into both the request and response records so they
	 * can be paired.
	 */
	public String requestId;
	/**
	 * Milliseconds when the last request record was written; the response loggers subtract it to
	 * get responseDuration.
	 */
	public long requestTime;

	public WebInterceptor(){}

	/** 获得单例 */
	public static WebInterceptor getInstance(){
		return SingletonHolder.instance;
	}

	/** 缓存请求体 */
	public void cacheBody(String key,String body){
		pendingBodies.put(key,body);
	}

	/** 为webView添加js桥 */
	@SuppressLint("AddJavascriptInterface")
	public void injectInterface(WebView webView){
		webView.addJavascriptInterface(new InterceptionBridge(),"interception");
	}

	/**
	 * One-shot read: the entry is removed, so a second call with the same id returns null.
	 */
	public final String takeBody(String id){
		String body=pendingBodies.get(id);
		pendingBodies.remove(id);
		return body;
	}

	@RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
	public final String getRequestId(WebResourceRequest request){
		return splitByMarker(request)[1];
	}

	@RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
	public final Uri getOriginalUri(WebResourceRequest request){
		return Uri.parse(splitByMarker(request)[0]);
	}

	@RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
	public final String takeRequestBody(WebResourceRequest request){
		return takeBody(getRequestId(request));
	}

	@RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
	public final String[] splitByMarker(WebResourceRequest request){
		return request.getUrl().toString().split(AJAX_MARKER);
	}

	/** 标准化资源响应 */
	public final WebResourceResponse normalizeResponse(WebResourceResponse response,Context context){
		// Parameters are stripped only for HTML: "text/html; charset=utf-8" becomes "text/html",
		// while other types pass through unchanged.
		String encoding=response.getEncoding();
		String mimeType=response.getMimeType();
		InputStream data;
		if(!TextUtils.isEmpty(mimeType)&&mimeType.contains(HTML_MIME)){
			mimeType=HTML_MIME;
		}
		data=response.getData();
		return new WebResourceResponse(mimeType,encoding,data);
	}

	/**
	 * Reads the whole stream into memory and rewrites it only when the type equals "text/html"
	 * exactly, re-encoding with the given encoding. Any failure is rethrown unchecked, carrying
	 * only the original message.
	 */
	public final InputStream transformHtml(Context context,InputStream stream,String mimeType,String encoding){
		try{
			byte[] bytes=StreamUtils.readBytes(stream);
			if(HTML_MIME.equals(mimeType)){
				bytes=InterceptionBridge.processHtml(context,bytes).getBytes(encoding);
			}
			return new ByteArrayInputStream(bytes);
		}catch(Exception e){
			throw new RuntimeException(e.getMessage());
		}
	}

	/** 是否需要拦截 */
	public boolean shouldLog(WebView view,String url){
		String pageUrl;
		return LogKit.getInstance().isEnabled()&&!url.endsWith("favicon.ico")&&!url.endsWith(".svg")&&!TextUtils.isEmpty(pageUrl=getPageUrl(view))&&!url.contains(pageUrl);
	}

	/**
	 * Reads the page's URL on the UI thread, waiting for it there: interception runs on the
	 * WebView's background thread, where WebView methods throw.
	 */
	public String getPageUrl(WebView view){
		// On the main thread the WebView can be queried directly; posting and waiting there would
		// block the thread that must run the task.
		if(Looper.myLooper()==Looper.getMainLooper()){
			return view.getUrl();
		}
		FutureTask<String> task=new FutureTask<>(view::getUrl);
		new Handler(Looper.getMainLooper()).post(task);
		try{
			return task.get();
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}

	@RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
	public final boolean hasAjaxMarker(WebResourceRequest request){
		return request.getUrl().toString().contains(AJAX_MARKER);
	}

	/** 是否可以拦截的类型 */
	public final boolean isInterceptableMimeType(String type){
		// Substring matching lets parameterised types match, e.g. "text/css; charset=utf-8" counts
		// as "text/css".
		return !TextUtils.isEmpty(type)&&(type.contains("image/png")||type.contains("image/gif")||type.contains("image/jpeg")||type.contains("image/x-icon")||type.contains("image/svg+xml")||
				type.contains("text/css")||type.contains("text/html")||type.contains("text/javascript")||type.contains("application/javascript")||type.contains("application/x-font-woff")||
				type.contains("image/vnd.microsoft.icon")||type.contains("application/x-font-ttf")||type.contains("font/woff2")||type.contains("application/octet-stream"));
	}

	/** 是否为静态资源类型的url */
	public final boolean isStaticResourceUrl(String url){
		// Uses suffix checks only, so "app.js?v=1" is not treated as static.
		return !TextUtils.isEmpty(url)&&(url.endsWith(".js")||url.endsWith(".css")||url.endsWith(".html")||url.endsWith(".png")||url.endsWith(".gif")||url.endsWith(".jpeg")||url.endsWith(".icon")||
				url.endsWith(".svg")||url.endsWith(".xml")||url.endsWith(".ttf")||url.endsWith(".woff")||url.endsWith(".woff2"));
	}

	/** 记录拦截到的请求 */
	@RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
	public final void logRequest(WebResourceRequest request,Uri url,String requestBody){
		RequestLogModel model=new RequestLogModel();
		// Every record this class writes uses type "2".
		model.setType("2");
		Map<String,Object> data=new HashMap<>();
		data.put("isResponse",false);
		data.put("requestId",requestId);
		data.put("url",url.toString());
		data.put("method",request.getMethod());
		Map<String,Object> headers=new HashMap<>();
		if(request.getRequestHeaders()!=null){
			for(String key:request.getRequestHeaders().keySet()){
				headers.put(key,request.getRequestHeaders().get(key));
			}
		}
		data.put("headers",headers);
		data.put("body",requestBody);
		model.setData(data);
		// Resets the start time for the next response log. The timestamp is seconds with a
		// fraction: 1500 ms becomes "1.5".
		requestTime=System.currentTimeMillis();
		model.setTimestamp(String.valueOf(requestTime/1000.0d));
		LogKit.getInstance().log(model);
	}

	/** 记录json请求响应 */
	public void logJsonPair(String request,String response){
		RequestLogModel requestModel=new RequestLogModel();
		requestModel.setType("2");
		// Both strings are parsed into maps and logged as they are; each record takes its
		// timestamp from the map's own "timestamp" entry, which becomes "null" when absent.
		Map<String,Object> requestObj=JsonUtils.parseObjectType(request,new TypeReference<Map<String,Object>>(){}.getType());
		requestModel.setData(requestObj);
		requestModel.setTimestamp(String.valueOf(requestObj.get("timestamp")));
		LogKit.getInstance().log(requestModel);
		RequestLogModel responseModel=new RequestLogModel();
		responseModel.setType("2");
		Map<String,Object> pairObj=JsonUtils.parseObjectType(response,new TypeReference<Map<String,Object>>(){}.getType());
		responseModel.setTimestamp(String.valueOf(pairObj.get("timestamp")));
		responseModel.setData(pairObj);
		LogKit.getInstance().log(responseModel);
	}

	/** 记录okHttp的请求 */
	public final void logOkHttpRequest(Request request,String body){
		RequestLogModel model=new RequestLogModel();
		model.setType("2");
		Map<String,Object> data=new HashMap<>();
		data.put("isResponse",false);
		data.put("requestId",requestId);
		data.put("url",request.url().toString());
		data.put("method",request.method());
		Map<String,Object> headers=new HashMap<>();
		// Content-Type and Content-Length come from the body object; contentLength -1 means
		// unknown and is left out.
		if(request.body()!=null){
			if(request.body().contentType()!=null){
				headers.put("Content-Type",request.body().contentType());
			}
			try{
				if(request.body().contentLength()!=-1){
					headers.put("Content-Length",request.body().contentLength());
				}
			}catch(IOException ex){
				ex.printStackTrace();
			}
		}
		Headers httpHeaders=request.headers();
		for(int h=0,s=httpHeaders.size();h<s;h++){
			// Header names matching the body-derived headers, compared case-insensitively, are
			// skipped so the values from the body are kept.
			if(!"Content-Type".equalsIgnoreCase(httpHeaders.name(h))&&!"Content-Length".equalsIgnoreCase(httpHeaders.name(h))){
				headers.put(httpHeaders.name(h),httpHeaders.value(h));
			}
		}
		data.put("headers",headers);
		data.put("body",body);
		model.setData(data);
		requestTime=System.currentTimeMillis();
		model.setTimestamp(String.valueOf(requestTime/1000.0d));
		LogKit.getInstance().log(model);
	}

	/** 记录资源拦截到的响应 */
	@RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
	public final void logWebResponse(WebResourceRequest request,WebResourceResponse response){
		long now=System.currentTimeMillis();
		long requestDuration=now-requestTime;
		RequestLogModel model=new RequestLogModel();
		model.setType("2");
		model.setTimestamp(String.valueOf((double)now/1000.0d));
		Map<String,Object> data=new HashMap<>();
		data.put("isResponse",true);
		data.put("requestId",requestId);
		data.put("url",request.getUrl().toString());
		data.put("method",request.getMethod());
		data.put("responseCode",response.getStatusCode());
		data.put("responseDuration",requestDuration);
		Map<String,Object> headers=new HashMap<>();
		if(response.getResponseHeaders()!=null){
			for(String key:response.getResponseHeaders().keySet()){
				headers.put(key,response.getResponseHeaders().get(key));
			}
		}
		data.put("headers",headers);
		InputStream responseBody=response.getData();
		// Lines are joined without separators, so newlines are lost in the logged text. The reader
		// is closed afterwards, which closes the response's data stream too.
		BufferedReader reader=new BufferedReader(new InputStreamReader(responseBody));
		String line;
		StringBuffer body=new StringBuffer();
		try{
			while((line=reader.readLine())!=null){
				body.append(line);
			}
		}catch(IOException e){
			e.printStackTrace();
		}finally{
			try{
				reader.close();
			}catch(IOException e){
				e.printStackTrace();
			}
		}
		data.put("response",body.toString());
		model.setData(data);
		LogKit.getInstance().log(model);
	}

	/** 记录okHttp的响应 */
	public final void logOkHttpResponse(Request req,Response response){
		long now=System.currentTimeMillis();
		long requestDuration=now-requestTime;
		RequestLogModel model=new RequestLogModel();
		model.setType("2");
		model.setTimestamp(String.valueOf((double)now/1000.0d));
		Map<String,Object> data=new HashMap<>();
		data.put("isResponse",true);
		data.put("requestId",requestId);
		data.put("url",req.url().toString());
		data.put("method",req.method());
		data.put("responseCode",response.code());
		data.put("responseDuration",requestDuration);
		ResponseBody body=response.body();
		Map<String,Object> headers=new HashMap<>();
		// True when the body's type is one of the interceptable resource types. In that case
		// neither the response headers nor the body text go into the record.
		boolean hasBody=body!=null&&body.contentType()!=null&&isInterceptableMimeType(body.contentType().toString());
		if(!hasBody){
			Headers httpHeaders=response.headers();
			for(int h=0,s=httpHeaders.size();h<s;h++){
				headers.put(httpHeaders.name(h),httpHeaders.value(h));
			}
		}
		long contentLength=body.contentLength();
		if(okhttp3.internal.http.HttpHeaders.hasBody(response)){
			BufferedSource source=body.source();
			try{
				// Buffers the whole body; reading a clone of the buffer leaves the bytes in the
				// source for the stream later handed to the WebView.
				source.request(Long.MAX_VALUE);
			}catch(IOException ex){
				ex.printStackTrace();
			}
			Buffer buffer=source.buffer();
			Charset charset=utf8;
			MediaType contentType=body.contentType();
			if(contentType!=null){
				try{
					// Uses the charset from the Content-Type, or UTF-8 when none is given; an
					// unsupported name is printed and UTF-8 kept.
					charset=contentType.charset(utf8);
				}catch(UnsupportedCharsetException ex){
					ex.printStackTrace();
				}
			}
			// A declared length of 0 skips reading; -1 (unknown) is still read.
			if(contentLength!=0&&!hasBody){
				data.put("response",buffer.clone().readString(charset));
			}
		}
		data.put("headers",headers);
		model.setData(data);
		LogKit.getInstance().log(model);
	}

	@RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
	public final WebResourceResponse interceptRequest(WebView view,WebResourceRequest origin){
		// Returning null tells the WebView to load the resource itself.
		if(!shouldLog(view,origin.getUrl().toString())){
			return null;
		}
		Uri uri=origin.getUrl();
		boolean isAjax=hasAjaxMarker(origin);
		// Only non-ajax GET requests for static-looking URLs are refetched; ajax-marked and other
		// requests fall through to null.
		if(!isAjax&&"GET".equalsIgnoreCase(origin.getMethod())&&isStaticResourceUrl(uri.toString())){
			WebResourceResponse webResourceResponse=fetchAndLog(view,new InterceptedRequest(origin,null,uri));
			if(webResourceResponse!=null){
				webResourceResponse=normalizeResponse(webResourceResponse,view.getContext());
				return webResourceResponse;
			}
		}
		return null;
	}

	@RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
	public final WebResourceResponse interceptUrl(WebView view,final String urlString){
		return interceptRequest(view,new WebResourceRequest(){
			@Override
			public Uri getUrl(){
				return Uri.parse(urlString);
			}
			@Override
			public boolean isForMainFrame(){
				return false;
			}
			@Override
			public boolean isRedirect(){
				return false;
			}
			@Override
			public boolean hasGesture(){
				return false;
			}
			@Override
			public String getMethod(){
				return "GET";
			}
			@Override
			public Map<String,String> getRequestHeaders(){
				return null;
			}
		});
	}

	/** 根据webView的请求,使用okHttp获取资源响应,并记录该响应 */
	@RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
	public WebResourceResponse fetchAndLog(WebView view,InterceptedRequest request){
		try{
			String uri=request.getUrl().toString();
			Request.Builder requestBuilder=new Request.Builder();
			// The method is never copied, so the OkHttp request is a GET; trim drops surrounding
			// spaces from the URL.
			requestBuilder.url(uri.trim());
			if(request.getRequestHeaders()!=null){
				requestBuilder.headers(Headers.of(request.getRequestHeaders()));
			}
			Request okReq=requestBuilder.build();
			// A new id is taken before logging, so the request record and the response record
			// below share it.
			requestId=UUID.randomUUID().toString();
			logOkHttpRequest(okReq,request.getBody());
			Response response=client.newCall(okReq).execute();
			MediaType responseType=response.body().contentType();
			// Parameters are dropped from the MIME type ("text/css; charset=utf-8" gives
			// "text/css"), and the charset defaults to UTF-8.
			String requestMime=responseType!=null?responseType.type()+"/"+responseType.subtype():null;
			String responseCharset=responseType!=null?responseType.charset(utf8).name():"utf-8";
			WebResourceResponse webResourceResponse=new WebResourceResponse(requestMime,responseCharset,response.body().byteStream());
			// Logged after the WebView response wraps the body stream; the logger only buffers and
			// clones the body, so the stream still delivers the bytes.
			logOkHttpResponse(okReq,response);
			return webResourceResponse;
		}catch(Exception e){
			// Any failure in building, executing or logging returns null, so the WebView falls
			// back to loading the resource itself.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The holder class delays creating the instance until getInstance first reads it; the JVM runs
	 * this initialisation once.
	 */
	public static class SingletonHolder{
		public static WebInterceptor instance=new WebInterceptor();
	}
}
