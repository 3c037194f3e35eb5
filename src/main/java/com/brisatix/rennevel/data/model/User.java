/*
 * Models a user payload: it holds role string constants, a Role enum with mappings in both
 * directions, and the attached admin, merchant, group, store and verification objects. Every
 * instance role check reads admin.role, so admin must be set before any of them is called, or a
 * NullPointerException follows. PARTNER and SUPER_ADMIN hold the same value, so a BOSS role, a
 * partner and a super admin all map to one string.
 */
package com.brisatix.rennevel.data.model;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class User implements IBean {

    /**
     * Same string as SUPER_ADMIN, so isPartner and isSuperAdmin accept the same role value.
     */
    public static final String PARTNER = "super_admin";
    public static final String ADMIN = "admin";
    public static final String CASHIER = "cashier";
    public static final String SUPER_ADMIN = "super_admin";
    public static final String GROUP_SUPER_ADMIN = "group_super_admin";
    public static final String DEPARTMENT_MANAGER = "department_manager";

    public enum Role {
        BOSS,
        MANAGER,
        CASHIER,
        GROUP_SUPER_ADMIN,
        DEPARTMENT_MANAGER
    }

    public static boolean isPartner(String role) {
        return PARTNER.equals(role);
    }

    public static boolean isCashier(String role) {
        return CASHIER.equals(role);
    }

    public static boolean isAdmin(String role) {
        return ADMIN.equals(role);
    }

    /**
     * A null role throws at the switch. The trailing null is reached only by a constant that has
     * no case, so add a case whenever Role grows.
     */
    public static String getRoleName(Role role) {
        switch (role) {
            case BOSS:
                return PARTNER;
            case MANAGER:
                return ADMIN;
            case CASHIER:
                return CASHIER;
            case GROUP_SUPER_ADMIN:
                return GROUP_SUPER_ADMIN;
            case DEPARTMENT_MANAGER:
                return DEPARTMENT_MANAGER;
        }
        return null;
    }

    public List<Store> store_list;
    public UserInfo admin;
    public Merchant merchant;
    public Group group;       //集团
    public Store store;
    public Store cash_store;
    public VerifyStatus bankAccountVerifyStatus;

    private String code;
    private String msg;

    private int userStatus;

    /**
     * Throws if store_list is null or empty, so check isSingleStore or the list size first.
     */
    public Store getFirstStore() {
        return store_list.get(0);
    }

    public boolean isSuperAdmin() {
        return SUPER_ADMIN.equals(admin.role);
    }

    /**
     * Narrower than the static isPartner: the role must match and role_name must not be the
     * literal "老板". Example: role "super_admin" with role_name "老板" gives false.
     */
    public boolean isPartner() {
        return PARTNER.equals(admin.role) && !"老板".equals(admin.role_name);
    }

    public boolean isAdmin() {
        return ADMIN.equals(admin.role);
    }

    public boolean isDepartmentManager() {
        return DEPARTMENT_MANAGER.equals(admin.role);
    }

    public boolean isGroupSuperAdmin() {
        return GROUP_SUPER_ADMIN.equals(admin.role);
    }

    public boolean isGroupOrDepartment() {
        return isGroupSuperAdmin() || isDepartmentManager();
    }

    public boolean isCashier() {
        return CASHIER.equals(admin.role);
    }

    /**
     * Group and department roles are excluded here, and so is a super admin whose role_name is
     * "老板".
     */
    public boolean isUserPermission() {
        return isPartner() || isAdmin() || isCashier();
    }

    /**
     * Null-safe, unlike getFirstStore. It is true only for exactly one store, and false for an
     * empty list.
     */
    public boolean isSingleStore() {
        return store_list != null && store_list.size() == 1;
    }

    /**
     * A null admin.role throws in the string switch. Any unmatched value, such as "other", falls
     * back to CASHIER, the lowest role, and super_admin maps to BOSS through PARTNER.
     */
    public Role getRole() {
        Role role;
        switch (admin.role) {
            case PARTNER:
                role = Role.BOSS;
                break;
            case ADMIN:
                role = Role.MANAGER;
                break;
            case CASHIER:
                role = Role.CASHIER;
                break;
            case DEPARTMENT_MANAGER:
                role = Role.DEPARTMENT_MANAGER;
                break;
            case GROUP_SUPER_ADMIN:
                role = Role.GROUP_SUPER_ADMIN;
                break;
            default:
                role = Role.CASHIER;
        }
        return role;
    }

}
