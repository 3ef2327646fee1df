/*
 * Shows one task loaded from the server by the intent's "id", and lets the user write a processing
 * record of at most 140 characters with up to 3 images, then either save it or submit it. Images
 * come from the album or the camera and pass through CropImageActivity; onActivityResult adds each
 * cropped file to files and to the grid just before the trailing add-photo cell. Both buttons set
 * submitType and start the chain in HttpDatas: 3 uploads the images and collects their names, 2
 * saves when submitType is 0 or else calls 4, and 4 submits and closes the screen. Fields such as
 * files, imgsList and contents are shared across these steps and their callbacks.
 */
package com.zalvolia.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.util.AbAppUtil;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbFileUtil;
import com.ab.util.AbImageUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSONObject;
import com.zalvolia.MyApplication;
import com.zalvolia.ParentActivity;
import com.zalvolia.R;
import com.zalvolia.api.HttpApi;
import com.zalvolia.api.HttpParams;
import com.zalvolia.api.HttpRequester;
import com.zalvolia.api.OnApiResponseListener;
import com.zalvolia.bean.TaskDetails;
import com.zalvolia.bean.content;
import com.zalvolia.ui.adapter.ImageShowAdapter;
import com.zalvolia.ui.adapter.ImageShowAdapters;
import com.zalvolia.ui.adapter.RprsAdapter;
import com.zalvolia.utils.BitmapUtils;
import com.zalvolia.utils.TimeUtils;
import com.zalvolia.utils.Utility;
import com.zalvolia.view.MyGridView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class TaskDetailsActivity extends ParentActivity {

    private TextView mHouseAddress;
    private TextView mTime;
    private TextView mConten;
    private ListView mListview;
    private LinearLayout mList;
    /**
     * Null until the detail request succeeds; the phone button checks it before dialing.
     */
    private TaskDetails bean;
    private TextView mSubmit;
    EditText content;
    TextView hasnumTV;
    private MyGridView mGridView; //图片

    /**
     * Character limit for the record; the watcher in Inputbox trims the text back to this length
     * and shows num minus the current length.
     */
    int num = 140;

    private RelativeLayout mPreservatio; //保存
    private ImageShowAdapter mImagePathAdapter;

    private ImageView task_img; //记录图标

    private RelativeLayout record; //记录按钮

    private ImageView mTask_phone;
    private GridView myGrid;

    /**
     * Request codes that onActivityResult switches on; album picks and camera shots both go on to
     * CAMERA_CROP_DATA.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    private static final int CAMERA_CROP_DATA = 3022;
    private static final int CAMERA_WITH_DATA = 3023;
    /**
     * Entries shown in the picker grid, ending with the add-photo placeholder, so size minus one
     * is the number of chosen images.
     */
    private ArrayList<String> mPhotoList = null;
    private int camIndex = 0;
    private int selectIndex = 0;
    private File PHOTO_DIR = null;
    private File mCurrentPhotoFile;
    private String mFileName;
    /**
     * Server names of the uploaded images, filled by upload callbacks and sent as the record's
     * image list.
     */
    public List<String> imgsList = new ArrayList<String>();
    private int id = 0;
    /**
     * Cropped images in the same order as the grid cells before the placeholder, so a grid
     * position also indexes this list.
     */
    private List<File> files = new ArrayList<File>();
    /**
     * Source files of the picked or shot images; the cropped copies in files are uploaded.
     */
    private List<File> sourceFiles = new ArrayList<File>();
    private boolean isRecordShown = false;
    /**
     * Image list from the loaded details, handed to the image pager when a thumbnail is tapped.
     */
    ArrayList<String> imageUrls = new ArrayList<String>();

    /**
     * Request body for both save and submit; case 3 of HttpDatas fills its text and images before
     * calling case 2.
     */
    private content contents = new content();
    /**
     * 0 means save and 1 means submit; each button sets it before HttpDatas(3), and case 2 reads
     * it.
     */
    private int submitType = 0;

    /**
     * Sets the layout, reads the task id and prepares PHOTO_DIR; if the image download dir is
     * empty the user gets a toast and PHOTO_DIR stays null.
     */
    @Override
    protected void setContentLayout() {
        setAbContentView(R.layout.task_details_activity);
        mSubmit = (TextView) findViewById(R.id.submit);
        mSubmit.setText("提交");
        mSubmit.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // Without the extra, id stays 0 and that value is sent as "rid".
        if (intent.hasExtra("id")) {
            id = intent.getIntExtra("id", 0);
        }
        String photo_dir = AbFileUtil.getImageDownloadDir(TaskDetailsActivity.this);
        if (AbStrUtil.isEmpty(photo_dir)) {
            AbToastUtil.showToast(TaskDetailsActivity.this, "存储卡不存在");
        } else {
            PHOTO_DIR = new File(photo_dir);
        }

    }

    @Override
    protected void loadHeadData() {
        setHeadTitleName("任务详情");
    }

    @Override
    protected void initView() {
        myGrid = (GridView) findViewById(R.id.myGrid);
        content = (EditText) findViewById(R.id.et_content);
        mHouseAddress = (TextView) findViewById(R.id.houseAddress);
        hasnumTV = (TextView) findViewById(R.id.tv_num);
        record = (RelativeLayout) findViewById(R.id.record);
        // 图片
        mGridView = (MyGridView) findViewById(R.id.myGrids);
        mListview = (ListView) findViewById(R.id.listview);
        mListview.setFocusable(false);
        task_img = (ImageView) findViewById(R.id.task_img);
        mTask_phone = (ImageView) findViewById(R.id.task_phone);
        mPreservatio = (RelativeLayout) findViewById(R.id.preservatio);
        mConten = (TextView) findViewById(R.id.conten);
        mTime = (TextView) findViewById(R.id.time);
        // Details are only requested with a network; otherwise bean stays null and the fields stay
        // empty.
        if (AbAppUtil.isNetworkAvailable(getApplicationContext())) {
            HttpDatas(1);
        } else {
            AbToastUtil.showToast(getApplicationContext(), "暂无网络，请检查网络");
        }
    }

    /**
     * type 1 loads the details, 3 uploads the images and then runs 2, 2 saves or hands over to 4
     * depending on submitType, and 4 submits and closes the screen.
     */
    private void HttpDatas(int type) {
        HttpParams params = new HttpParams();
        switch (type) {
            case 1:
                AbDialogUtil.showProgressDialog(this, 0, "加载中...");
                params.getHeader().setFaceCode(HttpApi.TASKDETAILS);
                params.put("rid", id);
                HttpRequester.requst(params, new OnApiResponseListener() {
                    @Override
                    public void onSuccess(String json) {
                        AbDialogUtil.removeDialog(TaskDetailsActivity.this);
                        // The reply wraps the task under "body", which is mapped onto TaskDetails.
                        JSONObject resultBodyJsonObject = JSONObject.parseObject(json).getJSONObject("body");
                        bean = JSONObject.parseObject(resultBodyJsonObject.toJSONString(), TaskDetails.class);
                        mHouseAddress.setText(bean.getHouseAddress());
                        // ctime is turned into a string for timeStamp2Date, with null passed as
                        // the format.
                        mTime.setText(TimeUtils.timeStamp2Date(bean.getCtime() + "", null));
                        mConten.setText(bean.getContent().getText() + "");
                        // Cleared first because the details are reloaded after each save, which
                        // would otherwise append the images again.
                        imageUrls.clear();
                        imageUrls.addAll(bean.getContent().getImgs());
                        RprsAdapter adapter = new RprsAdapter(TaskDetailsActivity.this, bean.getRprs());
                        mListview.setAdapter(adapter);
                        Utility.setListViewHeightBasedOnChildren(mListview);
                        // Runs only after bean is set, since it reads the image list from bean's
                        // content.
                        Lateralsliding();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        AbToastUtil.showToast(getApplicationContext(), errMsg);
                        AbDialogUtil.removeDialog(TaskDetailsActivity.this);
                    }
                });
                break;
            case 3:
                // Text that is empty or only whitespace stops both save and submit, even when
                // images are chosen.
                if (!content.getText().toString().trim().equals("")) {
                    AbDialogUtil.showProgressDialog(this, 0, "上传中...");
                    // Names from an earlier attempt that failed are not sent again.
                    imgsList.clear();
                    if (files.size() > 0) {
                        for (int s = 0; s < files.size(); s++) {
                            File file = files.get(s);
                            // Each upload gets its own compressed copy on external storage, named
                            // from a timestamp, its position and "temps.jpg".
                            File miniFile = new File(Environment.getExternalStorageDirectory(),
                                    TimeUtils.timeStamp() + s + "temps.jpg");
                            Bitmap bitmap = BitmapUtils.getimage(file.getPath());
                            BitmapUtils.postCompress(file, bitmap, miniFile);
                            UploadImg(miniFile, "home", new ImgPushCallBack() {
                                @Override
                                public void onSuccess(JSONObject resultBody) {
                                    String imgName = resultBody.getString("name");

                                    imgsList.add(imgName);

                                    // Step 2 runs once, on the reply that brings the count up to
                                    // files.size(); with 2 files, the second success makes 2 == 2.
                                    if (imgsList.size() == files.size()) {

                                        contents.setText(content.getText().toString());
                                        contents.setImgs(imgsList);
                                        HttpDatas(2);

                                    }
                                }

                                @Override
                                public void onFail(final String errorMsg) {
                                    // UploadImg calls back on its own thread; the toast needs the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
                                            AbDialogUtil.removeDialog(TaskDetailsActivity.this);
                                        }
                                    });
                                }
                            });
                        }
                    } else {
                        // No images: contents gets the text and the just-cleared, empty imgsList,
                        // and the save or submit step runs at once.
                        contents.setText(content.getText().toString());
                        contents.setImgs(imgsList);
                        HttpDatas(2);
                    }
                } else {
                    AbToastUtil.showToast(getApplicationContext(), "您还没有填写处理记录");
                }
                break;
            case 2:
                if (submitType == 0) {
                    params.getHeader().setFaceCode(HttpApi.PRESERVATION);
                    params.put("rid", id);
                    params.put("content", contents);
                    HttpRequester.requst(params, new OnApiResponseListener() {
                        @Override
                        public void onSuccess(String json) {
                            // After a save the form is reset: text, file lists and adapter are
                            // cleared, the placeholder is added back, and the details are reloaded
                            // to show the new record.
                            AbToastUtil.showToast(getApplicationContext(), "上传成功");
                            content.setText("");
                            mPhotoList.clear();
                            files.clear();
                            sourceFiles.clear();
                            imgsList.clear();
                            mImagePathAdapter.clearItems();
                            // Adds the add-photo cell back so the grid can take new images.
                            mPhotoList.add(String.valueOf(R.drawable.cam_photo));
                            mGridView.setAdapter(mImagePathAdapter);
                            HttpDatas(1);
                            AbDialogUtil.removeDialog(TaskDetailsActivity.this);
                        }

                        @Override
                        public void onFail(String errMsg) {
                            AbToastUtil.showToast(getApplicationContext(), "保存失败，请重试");
                            AbDialogUtil.removeDialog(TaskDetailsActivity.this);
                        }
                    });
                } else {
                    // Submit reuses the contents that case 3 has just built.
                    HttpDatas(4);
                }

                break;
            case 4:
                params.getHeader().setFaceCode(HttpApi.SUBMITPROCESSINGRESULTS);
                params.put("rid", id);
                params.put("content", contents);
                HttpRequester.requst(params, new OnApiResponseListener() {
                    @Override
                    public void onSuccess(String json) {
                        // HttpApi.refreshMyTasks is set to 1 before the screen closes.
                        AbToastUtil.showToast(getApplicationContext(), "提交成功");
                        HttpApi.refreshMyTasks = 1;
                        AbDialogUtil.removeDialog(TaskDetailsActivity.this);
                        finish();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        AbToastUtil.showToast(getApplicationContext(), "提交失败，请重试");
                        AbDialogUtil.removeDialog(TaskDetailsActivity.this);
                    }
                });
                break;

            default:
                break;
        }
    }

    @Override
    protected void iniData() {
        // These clicks all go to onClick below, which switches on the view id.
        mTask_phone.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        record.setOnClickListener(this);
        mPreservatio.setOnClickListener(this);
        mPhotoList = new ArrayList<String>();
        // The drawable id, stored as a string, is the add-photo cell and stays last in the list.
        mPhotoList.add(String.valueOf(R.drawable.cam_photo));
        // Thumbnail edge in pixels follows the exact screen width: 120 at 480, 300 at 1080 and
        // 1440, and 200 at 720 and any other width.
        switch (MyApplication.SCREEN_WIDTH) {
            case 480:
                mImagePathAdapter = new ImageShowAdapter(this, mPhotoList, 120, 120);
                break;
            case 720:
            default:
                mImagePathAdapter = new ImageShowAdapter(this, mPhotoList, 200, 200);
                break;
            case 1080:
                mImagePathAdapter = new ImageShowAdapter(this, mPhotoList, 300, 300);
                break;
            case 1440:
                mImagePathAdapter = new ImageShowAdapter(this, mPhotoList, 300, 300);
                break;
        }
        mGridView.setAdapter(mImagePathAdapter);
        Inputbox();
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                // The last cell is the placeholder; tapping it opens the album/camera sheet unless
                // three images are already chosen, for example a list of size 4.
                if (mPhotoList.size() - 1 == position) {
                    if (mPhotoList.size() - 1 >= 3) {
                        AbToastUtil.showToast(getApplicationContext(), "最多只能上传3张图片");
                    } else {
                        // 如果是最后一个的话,就页面相应的弹层处理
                        View mAvatarView = View.inflate(TaskDetailsActivity.this, R.layout.choose_avatar, null);
                        Button albumButton = (Button) mAvatarView.findViewById(R.id.choose_album);
                        Button camButton = (Button) mAvatarView.findViewById(R.id.choose_cam);
                        Button cancelButton = (Button) mAvatarView.findViewById(R.id.choose_cancel);
                        // 从相册选择
                        albumButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AbDialogUtil.removeDialog(TaskDetailsActivity.this);
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setType("image/*");
                                startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
                                AbDialogUtil.removeDialog(TaskDetailsActivity.this);
                            }
                        });
                        // 拍照获取
                        camButton.setOnClickListener(new View.OnClickListener() {
                            @SuppressLint("SdCardPath")
                            @Override
                            public void onClick(View v) {
                                AbDialogUtil.removeDialog(TaskDetailsActivity.this);
                                AbDialogUtil.removeDialog(TaskDetailsActivity.this);
                                getImageFromCamera();
                            }
                        });
                        // 取消退出
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AbDialogUtil.removeDialog(TaskDetailsActivity.this);
                            }
                        });
                        AbDialogUtil.showDialog(mAvatarView, Gravity.BOTTOM);
                    }
                } else {
                    // 如果不是最后一个的话,就删除该图片
                    if (mImagePathAdapter.getCount() - 1 != position) {
                        mImagePathAdapter.clearItem(position);
                        files.remove(position);
                        sourceFiles.remove(position);
                        AbToastUtil.showToast(getApplicationContext(), "删除成功");
                    }
                }
            }
        });
    }

    /**
     * 拍照获取图片
     */
    protected void getImageFromCamera() {
        // The camera writes its full image to temp.jpg on external storage, and the
        // CAMERA_WITH_DATA branch reads the same file, so the two names must match.
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
        startActivityForResult(getImageByCamera, CAMERA_WITH_DATA);
    }

    private void Inputbox() {
        // Enforces num as the limit and updates the remaining-count label on each change.
        content.addTextChangedListener(new TextWatcher() {
            private CharSequence temp; // 变化后的文本
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 设置TextView字数提示
                int number = num - s.length();
                // With 130 characters typed the label shows 10.
                hasnumTV.setText("" + number);

                selectionStart = content.getSelectionStart();
                selectionEnd = content.getSelectionEnd();
                // Over the limit, the character just before the cursor is deleted; typing a 141st
                // character at the end removes range 140 to 141.
                if (temp.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    // Kept because setText would otherwise move the cursor; calling setText also
                    // runs this watcher again for the shortened text.
                    int tempSelection = selectionEnd;
                    content.setText(s);
                    content.setSelection(tempSelection);
                }
            }
        });
    }

    /**
     * 横向滚动的gridview
     */
    private void Lateralsliding() {
        // 图片数量
        int size = bean.getContent().getImgs().size();
        int length = 85;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density; // 屏幕密度（像素比例: 0.75/1.0/1.5/2.0）
        // Each column is 85 dp turned into pixels; 3 images at density 2.0 give a 510-pixel grid
        // with 170-pixel columns.
        int gridviewWidth = (int) (size * length * density);
        int itemWidth = (int) (length * density);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        myGrid.setLayoutParams(params); // 设置GridView布局参数,横向布局的关键
        myGrid.setColumnWidth(itemWidth); // 设置列表项宽
        myGrid.setHorizontalSpacing(0); // 设置列表项水平间距
        myGrid.setStretchMode(GridView.NO_STRETCH);
        // One column per image keeps the grid to a single row.
        myGrid.setNumColumns(size); // 设置列数量=列表集合数
        ImageShowAdapters adapter = new ImageShowAdapters(this, bean.getContent().getImgs());
        myGrid.setAdapter(adapter);
        myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int index, long arg3) {
                // Opens the pager at the tapped index over imageUrls, which holds the same list as
                // the grid's adapter.
                imageBrower(index, imageUrls);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        // Cancelled pickers and cameras are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_PICKED_WITH_DATA:
                    // 手机相册截图处理
                    if (mIntent == null)
                        return;
                    Uri photoPath = mIntent.getData();
                    // getPath returns null for a Uri without an authority, which leads to the
                    // toast below.
                    String currentFilePath = getPath(photoPath);
                    if (!AbStrUtil.isEmpty(currentFilePath)) {
                        Intent intent = new Intent(this, CropImageActivity.class);
                        intent.putExtra("PATH", currentFilePath);
                        startActivityForResult(intent, CAMERA_CROP_DATA);
                        // The picked original goes into sourceFiles now, before cropping finishes;
                        // the cropped copy, the one uploaded, reaches files in CAMERA_CROP_DATA.
                        File file = new File(currentFilePath);
                        sourceFiles.add(file);
                    } else {
                        AbToastUtil.showToast(this, "未在存储卡中找到这个文件");
                    }
                    break;
                case CAMERA_CROP_DATA:
                    // 获取剪切的图片
                    String path = mIntent.getStringExtra("PATH");
                    File file = new File(path);
                    files.add(file);
                    // Inserted at count minus one, just before the placeholder, so the placeholder
                    // stays last and grid positions keep matching files.
                    mImagePathAdapter.addItem(mImagePathAdapter.getCount() - 1, path);
                    camIndex++;
                    break;
                case CAMERA_WITH_DATA:
                    // 拍照得到图片
                    File mCurrentPhotoFile = new File(Environment.getExternalStorageDirectory(),
                            "temp.jpg");
                    String currentFilePath2 = mCurrentPhotoFile.getPath();
                    Intent intent2 = new Intent(this, CropImageActivity.class);
                    intent2.putExtra("PATH", currentFilePath2);
                    startActivityForResult(intent2, CAMERA_CROP_DATA);
                    // The camera shot is compressed into a timestamp-named file kept in
                    // sourceFiles; the cropped copy is the one uploaded.
                    File miniFile = new File(Environment.getExternalStorageDirectory(), TimeUtils.timeStamp() + ".jpg");
                    Bitmap bitmap = AbImageUtil.getBitmap(mCurrentPhotoFile);
                    BitmapUtils.postCompress(mCurrentPhotoFile, bitmap, miniFile);
                    sourceFiles.add(miniFile);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 根据Uri查询图片文件路径
     */
    public String getPath(Uri uri) {
        // Stays null when the Uri has no authority; otherwise the MediaStore DATA column of the
        // first row gives the file path.
        String path = null;
        if (!AbStrUtil.isEmpty(uri.getAuthority())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(uri, projection, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
        }
        return path;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.submit:
                // 1 makes case 2 hand over to the submit request in case 4.
                submitType = 1;
                if (AbAppUtil.isNetworkAvailable(getApplicationContext())) {
                    HttpDatas(3);
                } else {
                    AbToastUtil.showToast(getApplicationContext(), "暂无网络，请检查网络");
                }

                break;
            case R.id.task_phone:
                // Dialing needs loaded details and a non-empty mobile number; ACTION_DIAL opens
                // the dialer with the number without placing the call.
                if (bean != null && !bean.getMobile().equals("")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + bean.getMobile());
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case R.id.record:
                // The list height is recomputed before the toggle, and again after the list
                // becomes visible.
                Utility.setListViewHeightBasedOnChildren(mListview);
                // isRecordShown tracks whether the record list is expanded; each tap toggles the
                // list and the arrow icon.
                if (!isRecordShown) {
                    task_img.setBackgroundResource(R.drawable.iconfont_xialas);
                    mListview.setVisibility(View.VISIBLE);
                    Utility.setListViewHeightBasedOnChildren(mListview);
                    isRecordShown = true;
                } else {
                    task_img.setBackgroundResource(R.drawable.iconfont_xiala);
                    mListview.setVisibility(View.GONE);
                    isRecordShown = false;

                }
                break;
            case R.id.preservatio:
                // 0 makes case 2 send the save request and keep the screen open.
                submitType = 0;
                if (AbAppUtil.isNetworkAvailable(getApplicationContext())) {
                    HttpDatas(3);
                } else {
                    AbToastUtil.showToast(getApplicationContext(), "暂无网络，请检查网络");
                }

                break;

            default:
                break;
        }
    }

    /**
     * Passes the image list and start position to ImagePagerActivity as "image_urls" and
     * "image_index".
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Writes the bitmap as JPEG at quality 75 to the current millis followed by suffix. Returns
     * that path, or null if anything fails.
     */
    public String saveToLocal(Bitmap bitmap, String suffix) {
        FileOutputStream fos;
        String mFileName = System.currentTimeMillis() + "";
        String path = mFileName + suffix;
        try {
            fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            path = null;
        }
        return path;
    }

}
