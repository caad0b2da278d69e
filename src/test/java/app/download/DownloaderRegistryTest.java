/*
 * Checks that DownloaderRegistry chooses a downloader type from the file extension of a URL, with
 * the query string and fragment not counted.
 */
package app.download;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloaderRegistryTest {

    @Test
    public void picksTheDownloaderByTheUrlsExtension() {
        DownloaderRegistry registry = DownloaderRegistry.instance;

        // An .asp page with a query gives type 1, a .zip file with a fragment gives type 2, and a
        // path with no extension gives type 0.
        assertEquals(1, registry.getDownloader(
                "https://www.appservice.example/app/containers/ContainerInfo2019-01.asp?ContainerID=20825&source=android").type);
        assertEquals(2, registry.getDownloader("https://host.example/feeds/schedule.zip#part").type);
        assertEquals(0, registry.getDownloader("https://host.example/api/config").type);
    }
}
