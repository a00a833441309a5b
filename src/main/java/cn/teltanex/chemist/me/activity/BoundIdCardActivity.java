/*
 * Runs a screen for binding an ID card: the "id_num" intent extra "未绑定" selects binding mode, and
 * any other value locks the number field and fetches the bound identity from the server. Taps on
 * the image and the button go to listener objects that receive this activity, and a picked photo
 * comes back through onActivityResult to PhotoPicker and then BoundIdCardPhotoCallback, while
 * uploadImage sends a file as an ID-card upload. The bitmap helpers decode a file, scale the app
 * icon to the photo's width, draw it along the photo's bottom edge, and save a result as JPEG.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.common.PhotoPicker;
import cn.teltanex.chemist.pubblico.util.FileUploader;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.view.ClearEditText;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 绑定身份证页面
 */
public class BoundIdCardActivity extends BaseActivity {

    Context context;
    private TextView nameText, tipText;
    ClearEditText idNumberInput;
    ImageView idImage;
    private Button submitButton;
    /**
     * Built at field initialisation with this activity, so it exists before onCreate and before
     * any activity result arrives.
     */
    PhotoPicker photoPicker = new PhotoPicker(this);
    ConfirmDialog tipDialog;
    TextView tipDialogText;
    String idUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_id_card);
        initViews();
    }

    private void initViews() {
        context = this;
        setHeaderTitle("绑定身份证");
        showBackButton();
        String idNum = getIntent().getStringExtra("id_num");
        // When non-blank, the stored image at this address is loaded into the card image view.
        idUrl = getIntent().getStringExtra("id_url");
        nameText = (TextView) findViewById(R.id.me_tv_id_card_name);
        tipText = (TextView) findViewById(R.id.me_tv_id_card_tips);
        idNumberInput = (ClearEditText) findViewById(R.id.me_et_id_num);
        submitButton = (Button) findViewById(R.id.me_btn_next_open_bound);
        idImage = (ImageView) findViewById(R.id.me_iv_id_card);
        if (StringUtils.isNotBlank(idUrl)) {
            ImageLoader2.displayImage((Context) activity, (View) idImage, idUrl);
        }
        tipDialog = new ConfirmDialog(context, R.layout.freeze_money_dialog_layout);
        tipDialogText = (TextView) tipDialog.findViewById(R.id.confirmDialog_body);
        tipDialog.setConfirmListener(new DismissClickListener(this));
        tipDialog.setConfirmText("我知道了");
        nameText.setText(PreferenceUtil.getString("pref_user_realname"));
        // Only the exact text "未绑定" keeps the number field editable; null or any other value locks
        // it and requests the stored data.
        if (StringUtils.isNotBlank(idNum)&&idNum.equals("未绑定")) {
            showBackButton();
            submitButton.setText("确认绑定");
        } else {
            idNumberInput.setText("");
            submitButton.setText("返回");
            idNumberInput.setEnabled(false);
            tipText.setText("相关信息星云专业版会做好保密工作，请放心安全！");
            // 请求已绑定得身份信息
            requestIdVerify();
        }
        // Both listeners get this activity, and the button listener also gets idNum so it can act
        // on the same mode test.
        idImage.setOnClickListener(new SubmitClickListener(this));
        submitButton.setOnClickListener(new IdCardClickListener(this, idNum));
    }

    /**
     * 验证身份证号码格式
     *
     * @param idNumber 待验证身份证号码
     * @return 格式有效返回true
     */
    boolean isValidIdNumber(String idNumber) {
        // Accepts one or more digits followed by one or more digits or x/X, so "12345" and "12x3"
        // match while "X123" and "" do not; no length is checked, and a null argument throws from
        // the matcher.
        String regex = "^[0-9]+(x|X|([0-9]))+$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(idNumber);
        boolean b = m.matches();
        return b;
    }

    /**
     * 请求已绑定得身份信息
     */
    final void requestIdVerify() {
        // The content layout is shown first; the URL is signed with userId and "3", and the reply
        // goes to IdCardInfoCallback with this activity.
        showContentLayout();
        String url = ApiUrls.signUrl(ApiUrls.accountDetailUrl,
                userId, "3");
        LogUtils.w("url:" + url);
        sendGetRequest(url, new IdCardInfoCallback(
                this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, and PhotoPicker receives the request code along with the data
        // and callback.
        photoPicker.onActivityResult(requestCode, resultCode, data,
                new BoundIdCardPhotoCallback(this));
    }

    void uploadImage(File idCard) {
        // Sends the file with the ID-card upload type; the result goes to IdCardUploadCallback
        // with this activity.
        FileUploader.upload(idCard, FileUploader.TYPE_ID_CARD,
                new IdCardUploadCallback(this));
    }

    /**
     * 将图标按原图宽度缩放后叠加到原图右下角
     */
    public Bitmap decodeWatermarkedImage(File sourceFile) {
        // Returns null when the source file cannot be decoded, because the drawing below runs only
        // with a decoded source.
        Bitmap image = null;
        Bitmap sourceBitmap = decodeFile(sourceFile);
        Bitmap binBitmap = BitmapFactory.decodeResource(
                context.getResources(), R.drawable.icon);

        if (null != sourceBitmap) {
            // The icon is scaled to the source width with its aspect ratio kept: a 100x50 icon on
            // an 800-wide photo becomes about 800x400.
            binBitmap = scaleBitmap(binBitmap, sourceBitmap.getWidth(),
                    (binBitmap.getHeight() / (float) binBitmap.getWidth())
                            * sourceBitmap.getWidth());
            int sourceBitmapWidth = sourceBitmap.getWidth();
            int sourceBitmapHeight = sourceBitmap.getHeight();
            int binBitmapWidth = binBitmap.getWidth();
            int binBitmapHeight = binBitmap.getHeight();

            image = Bitmap.createBitmap(sourceBitmapWidth, sourceBitmapHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(image);

            canvas.drawBitmap(sourceBitmap, 0, 0, null);
            // Since the icon is as wide as the source, x is about 5 and y is the source height
            // minus icon height plus 5; for an 800x600 photo and an 800x400 icon it is drawn at
            // about (5, 205), so its last 5 pixels on the right and bottom fall outside the image.
            canvas.drawBitmap(binBitmap, sourceBitmapWidth - binBitmapWidth + 5,
                    sourceBitmapHeight - binBitmapHeight + 5, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        }

        return image;
    }

    /**
     * decode bitmap from file
     */
    public Bitmap decodeFile(File f) {
        // A missing file is only printed and leaves the stream null; decodeStream returns null for
        // a null stream, so the caller gets null.
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(f.toString());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap bb = BitmapFactory.decodeStream(inputStream);
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bb;
    }

    /**
     * Scale factors are target size divided by current size, e.g. 100x50 to 800x400 gives 8 on
     * both axes, and the bitmap is filtered while scaling.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, float screeWidth,
                              float screeHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = screeWidth / width;
        float scaleHeight = screeHeight / height;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
                true);
        return newBitmap;
    }

    public void saveBitmap(Bitmap bitmap, File f) {
        // The image is written as JPEG at quality 50, overwriting any existing file; an
        // IOException is only printed.
        try {
            f.createNewFile();
            FileOutputStream fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
