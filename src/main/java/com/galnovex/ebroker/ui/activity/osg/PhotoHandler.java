/*
 * Passes a captured photo path to EditTakeLookFeedbackActivity. Only messages whose what is 17 are
 * acted on; their obj's string form is passed to photoPath, and other messages do nothing beyond
 * the base handling. Instrumentation hooks surround the handling.
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.os.Handler;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class PhotoHandler extends Handler {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final EditTakeLookFeedbackActivity activity;

    PhotoHandler(EditTakeLookFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);
        // 拍照
        if (msg.what == 17) {
            // For what 17, msg.obj must be non-null, because toString() is called on it.
            activity.photoPath(msg.obj.toString());
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
