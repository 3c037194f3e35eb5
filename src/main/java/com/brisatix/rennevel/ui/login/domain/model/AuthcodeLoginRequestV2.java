/*
 * Request body for code login that identifies the user by a generic identifier instead of a
 * username. Alongside the IP and UcDevice, it adds the sendId, a login store id and a scene. As in
 * AuthcodeLoginRequest, plain getters pair with setters that return this for chaining, and fields
 * that are never set remain null.
 */
package com.brisatix.rennevel.ui.login.domain.model;

import com.brisatix.util.model.BrisatixBean;

/**
 * 登录
 */

public class AuthcodeLoginRequestV2 extends BrisatixBean {

	private String identifier;
	private String authCode;
	private String ip;
	/**
	 * The same sendId field appears on AuthCode and is set on ValidateAuthCodeRequest elsewhere in
	 * the login flow.
	 */
	private String sendId;
	private UcDevice uc_device;
	private String login_store_id;
	private String scene;

	public String getIdentifier() {
		return identifier;
	}

	public String getAuthCode() {
		return authCode;
	}

	public String getIp() {
		return ip;
	}


	public UcDevice getUc_device() {
		return uc_device;
	}

	public String getLogin_store_id() {
		return login_store_id;
	}

	public String getScene() {
		return scene;
	}

	public String getSendId() {
		return sendId;
	}

	public AuthcodeLoginRequestV2 setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	public AuthcodeLoginRequestV2 setAuthCode(String authCode) {
		this.authCode = authCode;
		return this;
	}

	public AuthcodeLoginRequestV2 setIp(String ip) {
		this.ip = ip;
		return this;
	}


	public AuthcodeLoginRequestV2 setUc_device(UcDevice uc_device) {
		this.uc_device = uc_device;
		return this;
	}

	public AuthcodeLoginRequestV2 setLogin_store_id(String login_store_id) {
		this.login_store_id = login_store_id;
		return this;
	}

	public AuthcodeLoginRequestV2 setScene(String scene) {
		this.scene = scene;
		return this;
	}

	public AuthcodeLoginRequestV2 setSendId(String sendId) {
		this.sendId = sendId;
		return this;
	}
}
