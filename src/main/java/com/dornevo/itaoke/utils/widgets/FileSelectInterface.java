/*
 * Request codes for file picker, gallery, camera and crop results, plus the callback that receives
 * them.
 */
package com.dornevo.itaoke.utils.widgets;

import android.content.Intent;

public interface FileSelectInterface {
    int FILE_SELECT_CODE = 1;// 起调文件夹选择器
    int CHOOSE_PICTURE = 2; // 相册
    int TAKE_PICTURE = 3; // 拍照
    int CROP_SMALL_PICTURE = 4; // 裁剪

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
