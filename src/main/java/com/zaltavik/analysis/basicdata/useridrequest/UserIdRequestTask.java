package com.zaltavik.analysis.basicdata.useridrequest;

import com.zaltavik.analysis.basicdata.SdkGetterTask;

/** Asks for the user id: the JSON reply has it with its status and the event config. */
public class UserIdRequestTask extends SdkGetterTask {
    public UserIdRequestTask() {
        // Sends only commonParams, as a form POST.
        super("user/id");
    }
}
