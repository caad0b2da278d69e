package app.download;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.SAXParserFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Fetches a URL and feeds the XML reply to a SAX handler. Type 2 replies are zip files whose first
 * entry is the XML; the other types are plain XML.
 */
public final class XmlDownloader {
    private static final OkHttpClient client = new OkHttpClient();

    public final int type;

    public XmlDownloader(int type) {
        this.type = type;
    }

    /**
     * GET, or POST when body is given. Returns false when the request fails or the XML does not
     * parse; the handler may then hold partial data.
     */
    public boolean download(String url, DefaultHandler handler, RequestBody body) {
        Request.Builder request = new Request.Builder().url(url);
        if (body != null) {
            request.post(body);
        }
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            InputStream in = response.body().byteStream();
            if (type == 2) {
                ZipInputStream zip = new ZipInputStream(in);
                if (zip.getNextEntry() == null) {
                    return false;
                }
                in = zip;
            }
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Fills localName, which the app's handlers read.
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setContentHandler(handler);
            reader.parse(new InputSource(in));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
