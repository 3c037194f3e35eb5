/*
 * Wraps a WebView request so that a request body captured elsewhere, and optionally a replacement
 * URL, travel with it. All other getters delegate to the wrapped request, except isRedirect.
 */
package app.intercept;

import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;

import androidx.annotation.RequiresApi;

import java.util.Map;

@RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
public class InterceptedRequest implements WebResourceRequest{
	public final WebResourceRequest original;
	public final String body;
	public final Uri url;

	/**
	 * A null url falls back to the wrapped request's URL, so getUrl never needs a null check.
	 */
	public InterceptedRequest(WebResourceRequest req,String body,Uri url){
		this.original=req;
		this.body=body;
		if(url!=null){
			this.url=url;
		}else{
			this.url=req.getUrl();
		}
	}

	public String getBody(){
		return this.body;
	}

	public boolean hasBody(){
		return body!=null;
	}

	@Override
	public String getMethod(){
		return original.getMethod();
	}

	/**
	 * Callers must not ask this wrapper for redirect status; it always throws
	 * UnsupportedOperationException.
	 */
	@Override
	public boolean isRedirect(){
		throw new UnsupportedOperationException();
	}


	@Override
	public Map<String,String> getRequestHeaders(){
		return original.getRequestHeaders();
	}

	@Override
	public Uri getUrl(){
		return url;
	}

	@Override
	public boolean hasGesture(){
		return original.hasGesture();
	}


	@Override
	public boolean isForMainFrame(){
		return original.isForMainFrame();
	}
}
