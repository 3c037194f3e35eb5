package com.brisatix.rennevel.data.model.base;

import com.brisatix.rennevel.data.model.IBean;

/**
 * An answer that carries only a message (no fields read yet).
 */
public class MsgResponse implements IBean {

}
