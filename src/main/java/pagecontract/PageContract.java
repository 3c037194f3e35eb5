package pagecontract;

/**
 * The contract of a page (PermissionPage is one). No file of the program calls a member of it.
 */
public interface PageContract {
}
