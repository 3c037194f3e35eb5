/*
 * Holds an auth code and app id from a third-party sign-in, with Lombok chained accessors;
 * equality ignores BrisatixBean's fields.
 */
package com.brisatix.rennevel.router.model;

import com.brisatix.util.model.BrisatixBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class ThirdPartyAuthResult extends BrisatixBean {

	private String auth_code;
	private String appid;

}
