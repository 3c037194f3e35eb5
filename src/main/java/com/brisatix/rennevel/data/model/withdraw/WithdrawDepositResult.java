/*
 * Response model that carries the redirect URL returned for a withdrawal deposit request.
 */
package com.brisatix.rennevel.data.model.withdraw;

import api.ApiResponse;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class WithdrawDepositResult extends ApiResponse {

    public String redirect_url;

}
