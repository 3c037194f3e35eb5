package com.brisatix.rennevel.data.model;

/**
 * The merchant group of a group super admin.
 */
public class Group implements IBean {
    public String group_id;
    public String group_name;
    public String group_sn;
    public String group_user_id;
}
