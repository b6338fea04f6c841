// Stand-in for GDT's download-confirm answer (Tencent ad SDK, no registry here).
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
