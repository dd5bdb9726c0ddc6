package apptest;

import com.zaltavik.sdk.ALYAnalysis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps what a user id listener heard: the id, or "fail:<message>".
 */
public class UserIdAnswers implements ALYAnalysis.TasdkinitializdListener {
    /**
     * Synchronized so the test thread can poll the list while the listener callbacks add to it.
     */
    public final List<String> ids = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void onSuccess(String userId) {
        ids.add(userId);
    }

    @Override
    public void onFail(String msg) {
        ids.add("fail:" + msg);
    }
}
