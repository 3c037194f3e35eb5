package com.brisatix.rennevel.data.model.push;

import com.brisatix.rennevel.data.model.IBean;

/**
 * A dialog message about push notices (no fields read yet).
 */
public class PushDialogMsg implements IBean {
}
