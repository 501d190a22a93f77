// Stand-in for the gdt ad SDK (ad services are not rebuilt here): the listener ads are given
// for download confirmation; the stand-in never asks it anything.
package download;

public interface DownloadConfirmListener {
    /** The default listener handed to ads. */
    DownloadConfirmListener DEFAULT_LISTENER = new DownloadConfirmListener() {
    };
}
