/*
 * Request body for logging in with a username and an authorization code, which also carries the
 * client IP and a UcDevice. Each setter returns this, so a request can be built in one chained
 * expression. Nothing is validated, and unset fields stay null.
 */
package com.brisatix.rennevel.ui.login.domain.model;

import com.brisatix.util.model.BrisatixBean;

public class AuthcodeLoginRequest extends BrisatixBean {

	private String username;
	private String auth_code;
	private String ip;
	private UcDevice uc_device;

	public String getUsername() {
		return username;
	}

	public String getAuth_code() {
		return auth_code;
	}

	public String getIp() {
		return ip;
	}

	public UcDevice getUc_device() {
		return uc_device;
	}

	public AuthcodeLoginRequest setUsername(String username) {
		this.username = username;
		return this;
	}

	public AuthcodeLoginRequest setAuth_code(String auth_code) {
		this.auth_code = auth_code;
		return this;
	}

	public AuthcodeLoginRequest setIp(String ip) {
		this.ip = ip;
		return this;
	}

	public AuthcodeLoginRequest setUc_device(UcDevice uc_device) {
		this.uc_device = uc_device;
		return this;
	}
}
