// Stand-in for the Aliyun SLS log SDK (not served by any registry): where the client's access keys come from.
package com.aliyun.sls.android.sdk.core.auth;

public abstract class CredentialProvider {
}
