/*
 * An empty marker type, so that Filter and ListFilter can be held as one type.
 */
package com.brisatix.rennevel.service.model.accountbook;

import com.brisatix.rennevel.data.model.IBean;

public interface ITerminal extends IBean {
}
