/*
 * Lets the user edit the viewing feedback of one building and attach media before saving it.
 * onCreate fills the form fields and three attachment lists from the passed FeedbackListInfo.
 * Camera, gallery, file-picker and recorder results all end in upload(), which posts the file on
 * an OkHttp thread and hands the reply to UploadCallback with the type of list it belongs to. The
 * camera target path is kept in mFilePath and carried through the saved state.
 * saveTakeLookFeedback writes the form and the three lists back into the same FeedbackListInfo
 * before sending it.
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.common.ui.dialog.LoadingDialog;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.OsgBaseActivity;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.entity.RecordingItem;
import com.galnovex.ebroker.data.info.FeedbackListInfo;
import com.galnovex.ebroker.data.info.OsgFile;
import com.galnovex.ebroker.databinding.ActivityEditTakeLookFeedbackBinding;
import com.galnovex.ebroker.listener.ProjectRFileClickListener;
import com.galnovex.ebroker.listener.ProjectRVoiceClickListener;
import com.galnovex.ebroker.ptlrecyclerview.LayoutManager.PTLLinearLayoutManager;
import com.galnovex.ebroker.ui.activity.common.PDFActivity;
import com.galnovex.ebroker.ui.adapter.GridViewImageRAddAdapter;
import com.galnovex.ebroker.ui.adapter.ProjectRFileAddAdapter;
import com.galnovex.ebroker.ui.adapter.ProjectRVoiceAddAdapter;
import com.galnovex.ebroker.ui.fragment.PlaybackDialogFragment;
import com.galnovex.ebroker.ui.fragment.RecordAudioDialogFragment;
import com.galnovex.ebroker.ui.view.MyGridView;
import com.galnovex.ebroker.util.DataUtil;
import com.galnovex.ebroker.util.LogUtils;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.ToolbarUtil;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.hyphenate.util.DensityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Writes the feedback of one viewed building (the FeedbackListInfo DaiKanFanKuiActivity sends
 * under its Extra key): whether it was viewed, who showed it and on which day, the client's
 * feedback, a remark, and photos, voice notes and files. Each attachment is uploaded at once
 * (UploadCallback) and listed from the returned address; save sends the whole feedback to
 * /takeLook/saveTakeLookFeedback and returns RESULT_OK.
 */
public class EditTakeLookFeedbackActivity extends OsgBaseActivity implements ProjectRFileClickListener<OsgFile>, ProjectRVoiceClickListener<OsgFile> {

    /**
     * Request codes that onActivityResult and onRequestPermissionsResult use to tell the returning
     * requests apart, so each value must differ from the others.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final int REQUEST_FILE = 3;
    private static final int REQUEST_RECORD_AUDIO = 4;

    ActivityEditTakeLookFeedbackBinding binding;
    FeedbackListInfo feedbackListInfo;
    /**
     * These lists are passed to their adapters and changed in place by the delete listeners;
     * saveTakeLookFeedback assigns these same list objects to feedbackListInfo.
     */
    ArrayList<OsgFile> imgs = new ArrayList<>();
    ArrayList<OsgFile> voices = new ArrayList<>();
    ArrayList<OsgFile> files = new ArrayList<>();
    GridViewImageRAddAdapter gridViewImageRAddAdapter;
    ProjectRVoiceAddAdapter projectRVoiceAddAdapter;
    ProjectRFileAddAdapter projectRFileAddAdapter;
    /**
     * Kept as fields so the delete listeners can set a new height on the voice and file lists
     * after each removal.
     */
    ViewGroup.LayoutParams layoutParamsV;
    ViewGroup.LayoutParams layoutParamsF;
    /**
     * Seconds of the recording being uploaded.
     */
    int duration;

    /**
     * Camera and gallery results are sent through this handler as messages carrying the photo
     * path, not uploaded directly from onActivityResult.
     */
    private final Handler photoHandler = new PhotoHandler(this);
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private LoadingDialog loadingDialog;
    /**
     * Set just before the camera starts and read when its result arrives; it stays null until the
     * camera option has been used.
     */
    private String mFilePath; // 拍照保存地址
    private CheckBox cbIsTakeLook;
    private EditText etActualAgent;
    private TextView tvLookTime;
    private EditText etClientFeedback;
    private EditText etAgentRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity can be recreated while the camera app is in front, and the REQUEST_CAMERA
        // result needs the path chosen before that happened.
        if (savedInstanceState != null) {
            mFilePath = savedInstanceState.getString("mFilePath");
        }
        setContentView(R.layout.osgact_edit_take_look_feedback);
        // The binding covers only the upload lists, inflated into the fl_upload_lists container of
        // the main layout, so the form fields below are found with findViewById instead.
        binding = ActivityEditTakeLookFeedbackBinding.inflate(getLayoutInflater(), (ViewGroup) findViewById(R.id.fl_upload_lists), true);
        ToolbarUtil.show(this, getString(R.string.osgact_feedback_title));
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        cbIsTakeLook = findViewById(R.id.cb_is_take_look);
        etActualAgent = findViewById(R.id.et_actual_agent);
        tvLookTime = findViewById(R.id.tv_look_time);
        etClientFeedback = findViewById(R.id.et_client_feedback);
        etAgentRemark = findViewById(R.id.et_agent_remark);

        // A FeedbackListInfo extra is required, since every line below reads its fields.
        feedbackListInfo = (FeedbackListInfo) getIntent().getSerializableExtra(DaiKanFanKuiActivity.Extra);
        // A building without feedback yet (isTakeLook null) starts as viewed, by the planned agent.
        cbIsTakeLook.setChecked(feedbackListInfo.isTakeLook == null || feedbackListInfo.isTakeLook != 0);
        etActualAgent.setText(feedbackListInfo.actualAgentName != null ? feedbackListInfo.actualAgentName : feedbackListInfo.planAgentName);
        // The text shown here is turned back into a time by DataUtil.getLongTime on save, so these
        // two DataUtil calls have to agree on the format.
        tvLookTime.setText(DataUtil.getLongToString(feedbackListInfo.actualStartTime));
        etClientFeedback.setText(feedbackListInfo.clientFeedback);
        etAgentRemark.setText(feedbackListInfo.agentRemark);
        // The lists hold copies of the info's lists, so adding or deleting attachments leaves the
        // info's own lists untouched until save assigns these lists to it.
        if (feedbackListInfo.images != null) imgs.addAll(feedbackListInfo.images);
        if (feedbackListInfo.sounds != null) voices.addAll(feedbackListInfo.sounds);
        if (feedbackListInfo.files != null) files.addAll(feedbackListInfo.files);

        tvLookTime.setOnClickListener(v -> DataUtil.selectDay(activity, tvLookTime));

        gridViewImageRAddAdapter = new GridViewImageRAddAdapter(imgs, activity);
        // The image grid removes by index and is refreshed with the changed list. It needs no
        // height change, because MyGridView sizes itself.
        gridViewImageRAddAdapter.setGridViewImageDeleteClickListen(index -> {
            imgs.remove(index);
            gridViewImageRAddAdapter.notifyDataSetChanged(imgs);
        });
        ((MyGridView) findViewById(R.id.rv_add_img)).setAdapter(gridViewImageRAddAdapter);

        // The lists sit in a scroll view, so each is as tall as its rows: 50dp a voice, 70dp a file.
        layoutParamsV = binding.rvAddVoice.getLayoutParams();
        // For example, three voices give 3 × 50dp = 150dp, which is 300 px at a density of 2. An
        // empty list gets height 0 and takes no space.
        layoutParamsV.height = DensityUtil.dip2px(activity, 50) * voices.size();
        binding.rvAddVoice.setLayoutParams(layoutParamsV);
        projectRVoiceAddAdapter = new ProjectRVoiceAddAdapter(activity, voices, this);
        projectRVoiceAddAdapter.setProjectRVoiceAddDeleteClickListener(position -> {
            voices.remove(position);
            projectRVoiceAddAdapter.setDatas(voices);
            layoutParamsV.height = DensityUtil.dip2px(activity, 50) * voices.size();
            binding.rvAddVoice.setLayoutParams(layoutParamsV);
        });
        binding.rvAddVoice.setLayoutManager(new PTLLinearLayoutManager(RecyclerView.VERTICAL));
        binding.rvAddVoice.setAdapter(projectRVoiceAddAdapter);

        layoutParamsF = binding.rvAddFile.getLayoutParams();
        // For example, two files give 2 × 70dp = 140dp. The delete listener below repeats this sum
        // after each removal so the list shrinks by one row.
        layoutParamsF.height = DensityUtil.dip2px(activity, 70) * files.size();
        binding.rvAddFile.setLayoutParams(layoutParamsF);
        projectRFileAddAdapter = new ProjectRFileAddAdapter(activity, files, this);
        projectRFileAddAdapter.setProjectRFileAddDeleteClickListener(position -> {
            files.remove(position);
            projectRFileAddAdapter.setDatas(files);
            layoutParamsF.height = DensityUtil.dip2px(activity, 70) * files.size();
            binding.rvAddFile.setLayoutParams(layoutParamsF);
        });
        binding.rvAddFile.setLayoutManager(new PTLLinearLayoutManager(RecyclerView.VERTICAL));
        binding.rvAddFile.setAdapter(projectRFileAddAdapter);

        findViewById(R.id.btn_add_photo).setOnClickListener(v -> showPhotoDialog());
        findViewById(R.id.btn_add_voice).setOnClickListener(v -> recordVoice());
        // CATEGORY_OPENABLE asks only for content that can be opened as a stream, which copyToFile
        // needs to read it.
        findViewById(R.id.btn_add_file).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_FILE);
        });
        findViewById(R.id.btn_save).setOnClickListener(v -> saveTakeLookFeedback());
    }

    /**
     * A taken or picked photo, posted through PhotoHandler.
     */
    public void photoPath(String path) {
        // Photos go to the image list through the "img" type, like camera and gallery results
        // alike.
        upload(new File(path), "img");
    }

    /**
     * Called from the upload callbacks off the main thread too, so the dialog is always changed on
     * the main thread.
     */
    public void showLoadingDialog(final boolean show, final String tip) {
        runOnUiThread(() -> {
            if (show) {
                loadingDialog.setLoadingTip(tip);
                loadingDialog.show();
            } else if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Posts file to the OSG upload; type "img", "voice" or "file" tells UploadRunnable which list
     * gets the returned address.
     */
    private void upload(File file, String type) {
        showLoadingDialog(true, getString(R.string.osgact_uploading));
        // A multipart form with one part named "file". It is always sent as octet-stream, so the
        // server sees the type only through the file name, which copyToFile keeps.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder()
                .url(OSGDataModule.BASE_URL + "/building/uploadFile")
                .post(body)
                .build();
        // OkHttp runs the call and its callback on a background thread, which is why
        // showLoadingDialog posts its changes to the main thread.
        okHttpClient.newCall(request).enqueue(new UploadCallback(this, file, type));
    }

    private void showPhotoDialog() {
        // A bottom-anchored dialog stretched to the full screen width, offering camera, gallery or
        // cancel.
        View view = LayoutInflater.from(this).inflate(R.layout.c8_dialog_add_picture, null);
        final Dialog dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_camera).setOnClickListener(v -> {
            dialog.dismiss();
            // The name is the current time in milliseconds, so each shot gets its own file in the
            // app's external files folder.
            mFilePath = getExternalFilesDir(null).getPath() + "/" + System.currentTimeMillis() + ".jpg";
            // The ".provider" authority must match the FileProvider declared for this package, or
            // getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(mFilePath));
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Without write permission on the content URI the camera app could not save the photo
            // into mFilePath.
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(camera, REQUEST_CAMERA);
        });
        view.findViewById(R.id.tv_gallery).setOnClickListener(v -> {
            dialog.dismiss();
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
        });
    }

    private void recordVoice() {
        // Without the permission the request is made and this method ends;
        // onRequestPermissionsResult opens the dialog once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            return;
        }
        showRecordDialog();
    }

    /**
     * The dialog records through RecordingService into the "SoundRecorder" folder; when the user
     * confirms, the newest recording there is uploaded with the counted seconds.
     */
    private void showRecordDialog() {
        final RecordAudioDialogFragment recordDialog = RecordAudioDialogFragment.newInstance();
        // The seconds are stored in duration before the upload starts, so the field already holds
        // them when the upload reply is handled.
        recordDialog.setOnOKListener(seconds -> {
            recordDialog.dismiss();
            duration = seconds;
            // If no non-empty recording is found, nothing is uploaded and no message is shown.
            File voice = newestRecording();
            if (voice != null) {
                upload(voice, "voice");
            }
        });
        recordDialog.show(getSupportFragmentManager(), "RecordAudioDialogFragment");
    }

    private File newestRecording() {
        // listFiles returns null when the folder does not exist yet, which leaves newest null.
        File[] recordings = new File(getExternalFilesDir(null) + "/SoundRecorder").listFiles();
        File newest = null;
        if (recordings != null) {
            for (File recording : recordings) {
                // Empty files are skipped, and a later-modified file replaces the current pick.
                // For example, files modified at 100 and at 200 give the one at 200; on equal
                // times the first one listed stays.
                if (recording.length() > 0 && (newest == null || recording.lastModified() > newest.lastModified())) {
                    newest = recording;
                }
            }
        }
        return newest;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_RECORD_AUDIO) {
            // grantResults can be empty when the permission request was interrupted, so its length
            // is checked before index 0 is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showRecordDialog();
            } else {
                Toaster.show(this, R.string.osgact_need_record_permission);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or picker does nothing, and mFilePath keeps its last value.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // The camera wrote its photo to mFilePath through EXTRA_OUTPUT, so the path is used
            // and data is not read.
            photoHandler.sendMessage(photoHandler.obtainMessage(17, mFilePath));
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            // The gallery returns a content URI, and the upload needs a real File, so the picture
            // is copied first.
            File photo = copyToFile(data.getData());
            if (photo != null) {
                photoHandler.sendMessage(photoHandler.obtainMessage(17, photo.getPath()));
            }
        } else if (requestCode == REQUEST_FILE && data != null && data.getData() != null) {
            File file = copyToFile(data.getData());
            if (file != null) {
                upload(file, "file");
            }
        }
    }

    /**
     * Copies picked content into the "upload" folder under its own name (e.g. "report.pdf"), so
     * the upload and the file list keep the name and its type.
     */
    private File copyToFile(Uri uri) {
        String name = null;
        // Failing queries are only logged, and name stays null so the fallback below is used.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        if (name == null) {
            // The fallback is the last segment of the URI, for example "42" for a URI ending in
            // "/media/42".
            name = uri.getLastPathSegment();
        }
        // getName keeps only the last part of the name, so "a/b.pdf" becomes "b.pdf" and the copy
        // stays inside the upload folder.
        name = new File(name).getName();
        File directory = new File(getExternalFilesDir(null), "upload");
        directory.mkdirs();
        // A later pick with the same name writes over the earlier copy.
        File file = new File(directory, name);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            // A partly written copy is deleted and null is returned, so the callers skip the
            // upload.
            file.delete();
            return null;
        }
        return file;
    }

    private void saveTakeLookFeedback() {
        // The checkbox maps to 1 for viewed and 0 for not viewed, the form onCreate treats any
        // non-zero value as viewed.
        feedbackListInfo.isTakeLook = cbIsTakeLook.isChecked() ? 1 : 0;
        feedbackListInfo.actualAgentName = etActualAgent.getText().toString().trim();
        feedbackListInfo.actualStartTime = DataUtil.getLongTime(tvLookTime.getText().toString());
        feedbackListInfo.clientFeedback = etClientFeedback.getText().toString().trim();
        feedbackListInfo.agentRemark = etAgentRemark.getText().toString().trim();
        // The info takes the edited lists themselves, so the saved feedback holds every upload and
        // deletion made on this screen.
        feedbackListInfo.images = imgs;
        feedbackListInfo.sounds = voices;
        feedbackListInfo.files = files;
        new SafeAsyncTask<Void, Void, String>() {
            @Override
            protected void onStart() {
                super.onStart();
                // The dialog is shown in onStart, before doTask runs the network call on the
                // thread pool.
                showLoadingDialog(true, getString(R.string.Being_loaded_in));
            }

            @Override
            protected String doTask(Void... params) throws Exception {
                // Only the call's success matters here; the returned string is passed to onSuccess
                // and not used there.
                return OSGDataModule.getOsgService().saveTakeLookFeedback(feedbackListInfo).data;
            }

            @Override
            protected void onSuccess(String result) {
                super.onSuccess(result);
                showLoadingDialog(false, "");
                Toaster.show(activity, R.string.osgact_saved);
                // RESULT_OK tells the opening screen that the feedback was saved.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void onException(Exception e) {
                // On failure the screen stays open with its input, so the user can press save
                // again.
                super.onException(e);
                showLoadingDialog(false, "");
                Toaster.show(activity, e, getString(R.string.network_error));
            }
        }.executeOnDefaultThreadPool();
    }

    @Override
    public void projectRFileClick(OsgFile osgFile) {
        // PDFs open in the app; other documents in the online Office viewer, which fetches the
        // file from its address.
        if ("pdf".equals(osgFile.statusType)) {
            // value holds the file's address, which PDFActivity gets together with the file name.
            startActivity(PDFActivity.actionView(this, osgFile.value, osgFile.fileName, ""));
        } else {
            // The address is appended as it is after "src=", so the viewer fetches the file from
            // that address.
            OsgWebActivity.intent(this, "https://view.officeapps.live.com/op/view.aspx?src=" + osgFile.value);
        }
    }

    @Override
    public void projectRVoiceClick(OsgFile osgFile) {
        // The voice is played from its uploaded address, set as the file path of a RecordingItem.
        RecordingItem recordingItem = new RecordingItem();
        recordingItem.setFilePath(osgFile.value);
        PlaybackDialogFragment.newInstance(recordingItem).show(getSupportFragmentManager(), "PlaybackDialogFragment");
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key onCreate reads back when the activity is recreated.
        outState.putString("mFilePath", mFilePath);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a showing dialog from outliving its window when the activity is
        // destroyed mid-upload.
        loadingDialog.dismiss();
        super.onDestroy();
    }
}
