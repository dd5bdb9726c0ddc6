package com.zaltavik.analysis.basicdata.userid;

import com.zaltavik.analysis.basicdata.SdkGetterTask;

/** Refreshes the user id: the reply is the id itself. */
public class UserIdTask extends SdkGetterTask {
    public UserIdTask() {
        // Sends only commonParams, as a form POST.
        super("user/id/refresh");
    }
}
