package config;

/**
 * Keys of the options that a Weex page is rendered with. Option keys that contain
 * CONTAINER_INFO_TAG are also copied into the instance's container info, where modules and
 * adapters read them back.
 */
public class ContainerInfoKeys {
    public static final String INSTANCE_ID = "instanceId";
    public static final String CONTAINER_INFO_TAG = "containerInfo";
    public static final String IS_LOCAL_RESOURCE = "containerInfo.isLocalResource";
    public static final String MINI = "containerInfo.mini";
    public static final String PERMISSIONS_KEY = "containerInfo.permissions";
    public static final String DOMAIN_WHITELIST_KEY = "containerInfo.domainWhitelist";
}
