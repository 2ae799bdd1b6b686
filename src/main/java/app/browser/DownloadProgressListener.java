/*
 * Receives FileDownloader callbacks for a download owned by ApkDownloader and mirrors them into
 * MainActivity's download UI. Each progress update rewrites the single download info label with
 * the file name, sizes, percent and speed. On error or completion, it hides the download layout on
 * the UI thread and shows a long toast. Completion also hands the saved file to ApkInstaller. The
 * pending, connected, paused and warn overrides only delegate to the sample listener.
 */
package app.browser;

import app.codec.StringDecoder;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import app.browser.install.ApkInstaller;

import ads.nativeexpress.util.StorageUtils;
import ads.nativeexpress.util.ToastUtil;

import java.io.File;
import java.text.DecimalFormat;

class DownloadProgressListener extends FileDownloadSampleListener {
    final ApkDownloader downloader;

    DownloadProgressListener(ApkDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.pending(task, soFarBytes, totalBytes);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.progress(task, soFarBytes, totalBytes);
        String downloaded = StorageUtils.formatSize(soFarBytes);
        String totalSize = StorageUtils.formatSize(totalBytes);
        String progress = StringDecoder.decodeText("");
        // This check skips the division when the total is zero or unknown, and progress then keeps
        // its default text. Multiplying by 100L keeps the math in long so large sizes cannot
        // overflow int. For example, 512 of 2048 bytes gives 51200 / 2048 = 25.
        if (totalBytes > 0) {
            progress = new DecimalFormat(StringDecoder.decodeText("")).format(soFarBytes * 100L / totalBytes) + "%";
        }
        // The speed is scaled by 1024 before formatSize, which is given byte counts above.
        String speedStr = StorageUtils.formatSize(task.getSpeed() * 1024);
        downloader.mainActivity.singleDownloadInfoLabel.setText(task.getFilename() + "\n" + String.format(downloader.mainActivity.getString(R.string.download_progress_format), downloaded + "/" + totalSize, progress, speedStr));
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        super.error(task, e);
        // The layout change is posted through runOnUiThread because views may only be touched on
        // the main thread.
        downloader.mainActivity.runOnUiThread(new HideDownloadLayoutTask(this));
        ToastUtil.showLongToast(downloader.mainActivity, String.format(downloader.mainActivity.getString(R.string.download_failed_format), task.getUrl()));
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.paused(task, soFarBytes, totalBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        super.completed(task);
        downloader.mainActivity.runOnUiThread(new HideDownloadLayoutTask(this));
        // Installation starts from the path the task wrote to, before the completion toast naming
        // that same path.
        ApkInstaller.installApk(downloader.mainActivity.activity, new File(task.getTargetFilePath()));
        ToastUtil.showLongToast(downloader.mainActivity, String.format(downloader.mainActivity.getString(R.string.download_completed_format), task.getTargetFilePath()));
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        super.warn(task);
    }
}
