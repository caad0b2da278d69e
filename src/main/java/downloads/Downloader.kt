package downloads

/** Something whose download the lead flow can start. */
interface Downloader {
    fun startDownload()
}
