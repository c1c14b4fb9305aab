// Stand-in for HMS Game Service's JosAppsClient: init succeeds unless a test set a failure status.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class JosAppsClient {
    // test setter: the status code init fails with; null (the default) = init succeeds
    private static Integer initFailure;

    public static void setInitFailure(Integer statusCode) {
        initFailure = statusCode;
    }

    JosAppsClient() { }

    public Task<Void> init(AppParams params) {
        Integer code = initFailure;
        if (code != null) {
            return Task.failure(new ApiException(code));
        }
        return Task.success(null);
    }
}
