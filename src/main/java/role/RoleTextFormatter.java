package role;

import com.brisatix.rennevel.data.model.User;

/**
 * The name shown for an account's role code (User's role constants); an unknown code is shown as
 * it is.
 */
public class RoleTextFormatter {

    public static String format(String role) {
        if (role == null) {
            return "";
        }
        switch (role) {
            case User.SUPER_ADMIN:
                return "老板";
            case User.ADMIN:
                return "店长";
            case User.CASHIER:
                return "收银员";
            case User.GROUP_SUPER_ADMIN:
                return "集团管理员";
            case User.DEPARTMENT_MANAGER:
                return "部门经理";
            default:
                return role;
        }
    }
}
