// Stands in for DeviceProfileWriter's result runnable: hands a result code to the downloader's callback.
package dalnobex;

import java.io.Serializable;

public final class ResultTask implements Runnable {
    public final ProfileDownloader downloader;
    public final int code;
    public final Serializable data;

    public ResultTask(ProfileDownloader downloader, int code, Serializable data) {
        this.downloader = downloader;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        downloader.callback.onResult(code, data);
    }
}
