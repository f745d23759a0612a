// Stand-in for RxDownload3 (zlc.season:rxdownload3), which no registry serves: a download's progress.
package zlc.season.rxdownload3.core;

/** Bytes written so far and the size of the whole file; the two are equal only once it is complete. */
public class Status {

    private final long downloadSize;
    private final long totalSize;

    public Status(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
