/*
 * Response type for the pay call that declares nothing of its own.
 */
package com.brisatix.rennevel.openapi.domain.Model;

import com.brisatix.util.model.BrisatixBean;

public class ResOrderPayInfo extends BrisatixBean {
}
