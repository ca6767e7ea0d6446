/*
 * Parses a WebView URL into scheme, path, authority and query parameters so navigation handlers
 * can branch on the scheme. getInstance creates an instance, runs parse, and turns any failure
 * into a ProtocolException. parse picks the scheme from a fixed list of prefixes, then rewrites
 * script and tel URLs into http form so java.net.URL accepts them. It then splits the query
 * through UrlUtils into name and value pairs.
 */
package com.solvador.braleto.braleto.view.js.protocol;

import com.solvador.braleto.braleto.view.js.UrlUtils;

import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Protocol implements ParseAble {

	public static final String SCRIPT = "script";
	private String scheme;
	public static final String HTTP = "http";
	public static final String HTTPS = "https";
	public static final String TEL = "tel";
	public static final String MALL_JB = "wvjbscheme";
	public static final String JS_CALL = "js-call";
	private  String authority;

	/**
	 * Every exception from parse is rethrown as a ProtocolException with an empty message, so
	 * callers cannot tell causes apart. This includes the NullPointerException from startsWith
	 * when url is null.
	 */
	public static Protocol getInstance(String url) throws ProtocolException {
		try {
			Protocol protocolData = new Protocol();
			protocolData.parse(url);
			return protocolData;
		}catch (Exception e){
			throw new ProtocolException("");
		}
	}

	@Override
	public void parse(String url) throws ProtocolException {
		if(url.startsWith("https://")){
			setScheme(HTTPS);
		}
		if(url.startsWith("script://")){
			setScheme(SCRIPT);
		}
		if(url.startsWith("http://")){
			setScheme(HTTP);
		}
		if(url.startsWith("tel://")){
			setScheme(TEL);
		}
		// getUrl keeps the original string, not the http-rewritten copy used for parsing.
		setUrl(url);
		// java.net.URL does not know the script or tel schemes, so parse them as http
		String urlTemp = url.replace("script://", "http://");
		if(TEL.equals(scheme)){
			urlTemp = "http://" + urlTemp.substring("tel://".length());
		}
		try {
			URL u = new URL(urlTemp);
			Map<String,String> params = new HashMap<>();
			List<String> temp =  UrlUtils.queryStringToNamesAndValues(u.getQuery());
			// The list is read as alternating names and values, so an odd length is rejected.
			if(temp.size()%2!=0){
				throw new ProtocolException("");
			}
			// With the list [a, 1, b, 2], i takes the values 0 and 2, mapping a to 1 and b to 2. A
			// repeated name keeps its last value.
			for(int i = 0;i<temp.size()-1;i+=2){
				params.put(temp.get(i),temp.get(i+1));
			}
			this.params = params;
			path = u.getPath();
			authority = u.getAuthority();
		} catch (MalformedURLException e) {
			throw new ProtocolException("");
		}catch (IndexOutOfBoundsException e){
			throw new ProtocolException("path lossed");
		}
	}
	private String url;

	public String getScheme() {
		return scheme;
	}

	public void setScheme(String scheme) {
		this.scheme = scheme;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	private Map<String,String> params;

	public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	private String path;

	public void setPath(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
	public void setAuthority(String authority) {
		this.authority = authority;
	}

	public String getAuthority() {
		return authority;
	}
}
