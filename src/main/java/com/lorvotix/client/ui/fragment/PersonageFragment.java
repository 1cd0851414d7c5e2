/*
 * Shows the user's profile page: nickname, points and avatar when logged in, or a login and
 * register area when logged out. It also lets the user change the avatar and edit the nickname.
 * Each resume reloads the token and uid from MyConfig and posts a user-info request. An avatar
 * change runs as a chain of activity results: camera (10000) or gallery (10001), then
 * CropperActivity (10002), then UploadAvatarAsyncTask, whose success dismisses the photo dialog
 * and refetches the profile. imageUri is the state this chain shares, and it survives recreation
 * through the saved instance state.
 */
package com.lorvotix.client.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.lorvotix.client.R;
import com.lorvotix.client.base.API;
import com.lorvotix.client.base.MyBaseFragment;
import com.lorvotix.client.base.YDApplication;
import com.lorvotix.client.common.utils.DLog;
import com.lorvotix.client.model.AvatarUploadResponse;
import com.lorvotix.client.model.PersonalInfoEntity;
import com.lorvotix.client.ui.CropperActivity;
import com.lorvotix.client.utils.LoginControl;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.utils.UIUtils;
import com.lorvotix.client.utils.UploadUtil;
import com.lorvotix.client.utils.Validation;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PersonageFragment extends MyBaseFragment {

    @InjectView(R.id.member_rl)
    RelativeLayout memberRl;
    @InjectView(R.id.card_login_regist_rl)
    RelativeLayout LoginRegistRl;
    @InjectView(R.id.name_layout)
    RelativeLayout nameLayout;
    @InjectView(R.id.card_logo_fl)
    FrameLayout cardLogoFl;
    @InjectView(R.id.card_logo)
    CircularImageView cardLogo;
    @InjectView(R.id.user_point)
    TextView UserPoint;
    @InjectView(R.id.user_name)
    TextView UserName;
    @InjectView(R.id.login)
    //登录
            TextView loginBtn;
    @InjectView(R.id.regist)
    //注册
            TextView registBtn;
    @InjectView(R.id.attention_layout)
    RelativeLayout attentionRl;
    @InjectView(R.id.lottery_layout)
    RelativeLayout lotteryRl;
    @InjectView(R.id.prize_layout)
    RelativeLayout prizeRl;
    @InjectView(R.id.message_layout)
    RelativeLayout messageRl;
    @InjectView(R.id.help_layout)
    RelativeLayout helpRl;
    @InjectView(R.id.set_layout)
    RelativeLayout setRl;
    @InjectView(R.id.name_modify)
    ImageView mModifyName;
    @InjectView(R.id.confirm)
    TextView mConfirmModifyName;
    @InjectView(R.id.input_name)
    EditText mInputName;
    @InjectView(R.id.line)
    View line;

    /**
     * The photo-source dialog, built once in setupViews and stretched to the screen width; a
     * successful avatar upload dismisses it.
     */
    Dialog dialog;

    private LinearLayout photoAlbumLayout;
    private LinearLayout takePhotoLayout;

    /**
     * This is the file URI handed to the camera. onActivityResult reads it back for request 10000,
     * so it must stay set until the camera returns, and is kept in the saved instance state.
     */
    private Uri imageUri;
    /**
     * Only one upload is tracked at a time; uploadAvatar cancels the previous task before it
     * starts a new one.
     */
    private UploadAvatarAsyncTask uploadTask;
    /**
     * Always carries the "Bearer " prefix; it is sent as the Authorization header of both Volley
     * requests and is also passed to the upload.
     */
    private String accessToken;
    private String userId;

    public static PersonageFragment newInstance() {
        return new PersonageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // With attachToRoot false, adding the view to the container is left to the fragment
        // manager.
        View view = inflater.inflate(R.layout.frg_personal, parent, false);
        // Must run before setupViews, which dereferences the injected fields; an id missing from
        // frg_personal fails here.
        ButterKnife.inject(this, view);
        accessToken = "Bearer " + MyConfig.getString(getActivity(), "accresstoken", "access_token");
        userId = MyConfig.getString(getActivity(), "userinfo", "uid");
        // On recreation, restores the camera output URI, so that a capture result arriving after
        // the fragment was rebuilt still points at its file.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("image_uri");
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this fragment; onCreateView takes imageUri back from here.
        outState.putParcelable("image_uri", imageUri);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Token and uid are read again on every resume, so values changed in MyConfig while the
        // fragment was paused are used by the refetch below.
        accessToken = "Bearer " + MyConfig.getString(getActivity(), "accresstoken", "access_token");
        userId = MyConfig.getString(getActivity(), "userinfo", "uid");
        fetchUserInfo();
    }

    private void setupViews() {

        dialog = UIUtils.createPhotoDialog(getActivity());
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Widens the dialog window to the full display width in pixels; other window attributes
        // are kept as they were.
        p.width = display.getWidth();
        dialog.getWindow().setAttributes(p);

        takePhotoLayout = (LinearLayout) dialog.findViewById(R.id.take_photo_ll);
        photoAlbumLayout = (LinearLayout) dialog.findViewById(R.id.photo_album);

        takePhotoLayout.setOnClickListener(new TakePhotoClickListener(this));

        photoAlbumLayout.setOnClickListener(new PickPhotoClickListener(this));

        attentionRl.setOnClickListener(new AttentionClickListener(this));
        LoginRegistRl.setOnClickListener(new LoginRegistClickListener(this));
        lotteryRl.setOnClickListener(new LotteryClickListener(this));
        prizeRl.setOnClickListener(new PrizeClickListener(this));
        messageRl.setOnClickListener(new MessageClickListener(this));
        helpRl.setOnClickListener(new HelpClickListener(this));
        setRl.setOnClickListener(new SettingClickListener(this));

        cardLogo.setOnClickListener(new AvatarClickListener(this));
        mModifyName.setOnClickListener(new ModifyNameClickListener(this));

        // With a limit of 12 units, the name can hold 12 printable ASCII characters, or 6 other
        // characters, or a mix such as 4 ASCII plus 4 others.
        mInputName.addTextChangedListener(new MagicTextLengthWatcher(12));
        mInputName.setOnEditorActionListener(new NameEditorActionListener(this));

        mConfirmModifyName.setOnClickListener(new ConfirmNameClickListener(this));
    }

    /**
     * Returns true whenever the name input has focus, whether or not it is empty: an empty input
     * shows a toast, a filled one hides the soft keyboard using the confirm button's window token.
     * It returns false, with no side effects, when the input has no focus.
     */
    final boolean handleNameFocus() {
        if (mInputName.hasFocus()) {
            if (TextUtils.isEmpty(mInputName.getText().toString())) {
                UIUtils.showToast("请先姓名的编辑");
            } else {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mConfirmModifyName.getWindowToken(), 0);
            }
            return true;
        }
        return false;
    }

    public void openActivity(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    /**
     * fetch user info.
     */
    void fetchUserInfo() {
        // This is a single attempt with a 10-second timeout; UserInfoResponseHandler renders the
        // result.
        createBtwVolley()
                .load("https://api.service.example/v1/user/user/user-info")
                .method(Request.Method.POST)
                .setHeader("Authorization", accessToken)
                .setParam("uid", userId)
                .setRetrys(0)
                .setTag(this)
                .setTimeout(10000)
                .setResponseHandler(new UserInfoResponseHandler(this))
                .excute(PersonalInfoEntity.class);
    }

    /**
     * Built like fetchUserInfo, except that it sends the new nickname and excute() is given no
     * model class.
     */
    void updateNickname(String nickName) {

        // On success NicknameResponseHandler leaves edit mode and refetches user info.
        createBtwVolley()
                .load("https://api.service.example/v1/user/user/edit-nick")
                .method(Request.Method.POST)
                .setHeader("Authorization", accessToken)
                .setParam("uid", userId)
                .setParam("nickname", nickName)
                .setRetrys(0)
                .setTag(this)
                .setTimeout(10000)
                .setResponseHandler(new NicknameResponseHandler(this))
                .excute();
    }

    /**
     * Logged in with a null info changes nothing, so the previous contents stay on screen. Logged
     * out always hides the name and points and resets the avatar, whatever info holds.
     */
    void showUserInfo(PersonalInfoEntity.PersonalInfo info) {
        if (LoginControl.getInstance(getActivity()).isLogin()) {
            if (info != null) {
                LoginRegistRl.setVisibility(View.GONE);
                nameLayout.setVisibility(View.VISIBLE);
                UserPoint.setVisibility(View.VISIBLE);
                // A nickname that passes as a mobile number is shown masked: an 11-digit one keeps
                // 3 leading and 4 trailing digits with 4 stars between them.
                if (Validation.isMobileNumber(info.nickname)) {
                    UserName.setText(maskName(info.nickname));
                } else {
                    UserName.setText(info.nickname);
                }
                // R.string.point is a format string that is filled with totalPoints.
                UserPoint.setText(String.format(getString(R.string.point), info.totalPoints));
                // The avatar is a path appended to the application's image base URL. An empty
                // avatar leaves the current image in place; Picasso shows card_logo while loading
                // and on error.
                if (!TextUtils.isEmpty(info.avatar)) {
                    Picasso.with(getActivity())
                            .load(YDApplication.getInstance().getImageBaseUrl() + info.avatar)
                            .centerCrop()
                            .fit()
                            .placeholder(R.drawable.card_logo)
                            .error(R.drawable.card_logo)
                            .into(cardLogo);
                }
            }
        } else {
            LoginRegistRl.setVisibility(View.VISIBLE);
            nameLayout.setVisibility(View.GONE);
            UserPoint.setVisibility(View.GONE);
            cardLogo.setImageResource(R.drawable.card_logo);
        }
    }

    /**
     * The file is named "img" plus the time-of-day stamp, for example img14_05_09_123.jpg, inside
     * getImageDirectory. imageUri is set before launching because the camera writes to it and
     * onActivityResult reads it back for request 10000.
     */
    public void takePhoto() {
        this.imageUri = Uri.fromFile(new File(getImageDirectory(), "img" + createTimeStamp() + ".jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 10000);
    }

    /**
     * The gallery returns the chosen image's URI as the result intent's data, which
     * onActivityResult hands to cropImage.
     */
    final void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 10001);
    }

    /**
     * Passes the URI as a string, the 200 by 200 target size, and where, which is 0 for gallery
     * results and 1 for camera results. The cropped image comes back under request 10002.
     */
    private void cropImage(Uri imageUri, int height, int width, int where) {
        Intent cropImage = new Intent(getActivity(), CropperActivity.class);
        cropImage.putExtra("key_image_uri", imageUri.toString());
        cropImage.putExtra("key_image_height", height);
        cropImage.putExtra("key_image_width", width);
        cropImage.putExtra("type", where);

        startActivityForResult(cropImage, 10002);
    }

    /**
     * When external storage is writable, returns its MyApp folder and creates the folder if it is
     * missing; otherwise it logs a message and returns an empty string.
     */
    private String getImageDirectory() {
        String directory = "";
        File sdcard = Environment.getExternalStorageDirectory();

        if (sdcard.canWrite()) {
            directory = sdcard.getAbsolutePath() + "/MyApp";
            File file = new File(directory);

            if (!file.exists()) {
                file.mkdirs();
            }

        } else {
            DLog.d("  Storage media not found or is full ! ");

        }
        return directory;

    }

    /**
     * Formats only the time of day, to the millisecond, so 14:05:09.123 becomes 14_05_09_123; the
     * date is not part of the stamp.
     */
    private String createTimeStamp() {
        long timeMillis = new Date().getTime();
        Calendar mCal = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("HH_mm_ss_SSS");
        mCal.setTimeInMillis(timeMillis);
        return sdf.format(mCal.getTime());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // Gallery results crop the returned data URI; camera results crop the saved imageUri,
            // because the capture was written to that file.
            if (requestCode == 10001) {
                cropImage(data.getData(), 200, 200, 0);
            } else if (requestCode == 10000) {
                cropImage(imageUri, 200, 200, 1);
            } else if (requestCode == 10002) {
                // The cropper returns the cropped file's path under key_image_path, and that path
                // starts the upload.
                uploadAvatar(data.getStringExtra("key_image_path"));
            }
        }
    }

    /**
     * Cancelling the previous task first means only the latest cropped image is sent.
     */
    private void uploadAvatar(String filePath) {
        if (uploadTask != null) {
            uploadTask.cancel(true);
        }
        uploadTask = new UploadAvatarAsyncTask(filePath, API.formatUrl("https://api.service.example/v1/user/user/upload-head"));
        uploadTask.execute(new Void[0]);
    }

    // Keeps the first three and the last four characters and masks the rest.
    private String maskName(String unmaskedName) {
        // Null and strings shorter than 4 characters are returned unchanged.
        if (unmaskedName != null && unmaskedName.length() >= 4) {
            char[] chars = unmaskedName.toCharArray();
            int length = chars.length;

            // For length 11, the test i >= 3 and 11 - i > 4 masks i = 3 to 6: 3 kept, 4 stars, 4
            // kept. Strings of 4 to 7 characters come back unchanged, because no index meets both
            // conditions.
            for (int i = 0; i < length; i++) {
                if (i >= 3 && length - i > 4) {
                    chars[i] = '*';
                }

            }
            unmaskedName = String.valueOf(chars);
        }
        return unmaskedName;
    }

    /**
     * onPreExecute shows the loading view, uploadFile runs off the main thread, and onPostExecute
     * hands the response text to handleUploadResult on the main thread.
     */
    private class UploadAvatarAsyncTask extends MyBaseFragment.SmartAsyncTask {
        private String filePath;
        private String uploadUrl;

        @Override
        protected Object doInBackground(Object[] params) {
            // The array here is the empty Void array that uploadAvatar passes to execute.
            return uploadFile((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleUploadResult((String) result);
        }

        public UploadAvatarAsyncTask(String filePath, String uploadUrl) {
            this.uploadUrl = uploadUrl;
            this.filePath = filePath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            getMaterialUIUtils().showLoading();
        }

        protected String uploadFile(Void... params) {
            File imageFile = new File(filePath);
            // Sends the image with the token and uid through UploadUtil and returns its response
            // text for onPostExecute.
            return UploadUtil.getInstance().uploadFile(imageFile, uploadUrl, accessToken, userId);
        }

        /**
         * Passes the result on to the base onPostExecute, then hides the loading view that
         * onPreExecute showed.
         */
        protected void handleUploadResult(String result) {
            super.onPostExecute(result);
            getMaterialUIUtils().hideLoading();
            // Gson returns null for a null or empty response, which leads to the last toast.
            // Status 200 shows a success toast, dismisses the photo dialog and refetches the
            // profile so the new avatar appears. Any other status shows a failure toast.
            AvatarUploadResponse responseData = new Gson().fromJson(result, AvatarUploadResponse.class);
            if (responseData != null) {
                if (responseData.status == 200) {
                    Toast.makeText(getActivity(), "头像上传成功", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    fetchUserInfo();
                } else {
                    Toast.makeText(getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getActivity(), "上传的图片太大", Toast.LENGTH_SHORT).show();
            }

        }
    }

    // Limits the input length, counting characters outside printable ASCII as two.
    class MagicTextLengthWatcher implements TextWatcher {

        private int maxLength;
        /**
         * Index just past the most recently inserted text, set by onTextChanged; afterTextChanged
         * deletes backwards from it.
         */
        private int cursorPos = 0;

        public MagicTextLengthWatcher(int maxLength) {
            setMaxLength(maxLength);
        }

        public final void setMaxLength(int maxLength) {
            // A negative limit is stored as 0, which leaves the field unable to keep any
            // character.
            if (maxLength >= 0) {
                this.maxLength = maxLength;
            } else {
                this.maxLength = 0;
            }
        }

        public int getMaxLength() {
            return this.maxLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // start + count is the index just past the characters that were inserted.
            this.cursorPos = start + count;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Removes the character before the cursor until the weighted length fits. With limit
            // 12, pasting "ab" after eleven ASCII letters gives cursorPos 13 and length 13, so
            // index 12, the "b", is removed and cursorPos becomes 12.
            while (this.countLength(s) > this.maxLength) {
                s.delete(--this.cursorPos, this.cursorPos + 1);
            }
        }

        /**
         * Each char from 32 to 126 counts one and each other UTF-16 char counts two. So a newline
         * or a CJK character counts 2, and a surrogate pair counts 4.
         */
        protected int countLength(CharSequence s) {
            int charCount = s.length();
            int length = 0;

            for (int i = 0; i < charCount; ++i) {
                int ch = s.charAt(i);
                if (ch >= 32 && ch <= 126) {
                    ++length;
                } else {
                    length += 2;
                }
            }

            return length;
        }
    }
}
