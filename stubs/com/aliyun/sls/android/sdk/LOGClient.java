// Stand-in for the Aliyun SLS log SDK (not served by any registry): the log service is not reached; a posted group
// is accepted and written to logcat, so the project's upload loop completes and drops what it sent.
package com.aliyun.sls.android.sdk;

import android.content.Context;

import com.aliyun.sls.android.sdk.core.auth.CredentialProvider;
import com.aliyun.sls.android.sdk.model.LogGroup;

public class LOGClient {
    private final String endpoint;

    public LOGClient(Context context, String endpoint, CredentialProvider credentialProvider, ClientConfiguration conf) {
        this.endpoint = endpoint;
    }

    public void PostLog(LogGroup logGroup, String logStoreName) throws LogException {
        if (logGroup == null) {
            throw new LogException("LogClientError", "log group is null", "");
        }
        android.util.Log.d("LOGClient", endpoint + "/" + logStoreName + " " + logGroup.LogGroupToJsonString());
    }
}
