/*
 * Runs on the UI thread and records one finished upload in EditTakeLookFeedbackActivity. It builds
 * an OsgFile from the uploaded file and the URL held by the thread. Then it appends the OsgFile to
 * imgs, voices or files according to the callback's type and refreshes that list's adapter. For
 * voices and files it also resizes the list view so every row shows. Any other type adds nothing.
 */
package com.galnovex.ebroker.ui.activity.osg;

import com.galnovex.ebroker.data.info.OsgFile;
import com.hyphenate.util.DensityUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Arrays;
import java.util.List;

@NBSInstrumented
class UploadRunnable implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final UploadThread thread;

    UploadRunnable(UploadThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        OsgFile osgFile = new OsgFile();
        // The byte length is cast to int, so files of 2^31 bytes or more wrap to a wrong size.
        osgFile.fileSize = (int) thread.callback.file.length();
        if ("img".equals(thread.callback.type)) {
            osgFile.fileName = thread.callback.file.getName();
            osgFile.value = thread.responseStr;
            thread.callback.activity.imgs.add(osgFile);
            thread.callback.activity.gridViewImageRAddAdapter.notifyDataSetChanged();
        } else if ("voice".equals(thread.callback.type)) {
            osgFile.fileName = thread.callback.file.getName();
            osgFile.value = thread.responseStr;
            // Duration comes from the activity's current field when this runs, not from the file
            // itself.
            osgFile.duration = thread.callback.activity.duration;
            thread.callback.activity.voices.add(osgFile);
            thread.callback.activity.projectRVoiceAddAdapter.setDatas(thread.callback.activity.voices);
            // The list is one 50-dip row per voice; with 3 voices the height is dip2px(activity,
            // 50) * 3 pixels.
            thread.callback.activity.layoutParamsV.height = DensityUtil.dip2px(thread.callback.activity.activity, 50) * thread.callback.activity.voices.size();
            thread.callback.activity.binding.rvAddVoice.setLayoutParams(thread.callback.activity.layoutParamsV);
        } else if ("file".equals(thread.callback.type)) {
            osgFile.fileName = thread.callback.file.getName();
            osgFile.value = thread.responseStr;
            // The type is the last dot-separated part: "report.pdf" gives "pdf", "a.tar.gz"
            // gives "gz". A name with no dot leaves statusType unset.
            List<String> asList = Arrays.asList(thread.callback.file.getName().split("[.]"));
            if (asList.size() > 1) {
                osgFile.statusType = asList.get(asList.size() - 1);
            }
            osgFile.value = thread.responseStr;
            thread.callback.activity.files.add(osgFile);
            thread.callback.activity.projectRFileAddAdapter.setDatas(thread.callback.activity.files);
            // File rows are 70 dip each, so 2 files give dip2px(activity, 70) * 2 pixels.
            thread.callback.activity.layoutParamsF.height = DensityUtil.dip2px(thread.callback.activity.activity, 70) * thread.callback.activity.files.size();
            thread.callback.activity.binding.rvAddFile.setLayoutParams(thread.callback.activity.layoutParamsF);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
