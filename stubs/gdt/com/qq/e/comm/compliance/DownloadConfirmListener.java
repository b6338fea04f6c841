// Stand-in for GDT's download-confirm hook (Tencent ad SDK, no registry here); with no ad it is
// never asked.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
