/*
 * Parses a news XML feed through SAX callbacks into NewsData objects, then stores them and drops
 * stale rows for the current event. startDocument resets the shared text buffer and the item list.
 * Each newsItem start creates an item stamped with the conference's event and client IDs, and
 * child end tags fill its fields from the buffered text. The head section supplies a
 * comma-separated list of ids to keep. The closing news tag saves all items in one batch, then
 * deletes this event's rows whose id is not in that list.
 */
package app.news;

import android.content.Context;
import android.util.Log;

import app.data.dao.TypedDaoProvider;
import app.xml.BaseXmlHandler;

import com.bumptech.glide.d_2;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.news.NewsData;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xml.sax.Attributes;

public final class NewsXmlHandler extends BaseXmlHandler {

    /**
     * inNewsItem and inHead tell endElement whether a child tag belongs to an item or to the head.
     */
    public boolean inNewsItem;
    public boolean inHead;
    public NewsData currentNews;
    public ArrayList<NewsData> newsItems;
    /**
     * Set from the head section; each end tag inside head overwrites it, so the last one wins.
     */
    public String validIds;

    public NewsXmlHandler(Context context, Conference conference) {
        super(context, conference);
    }


    @Override
    public void startElement(String uri, String name, String eName, Attributes atts) {
        if (name.equals("news")) {

        } else if (name.equals("newsItem")) {
            inNewsItem = true;
            // Each newsItem gets a new object, so fields from one item never carry over to the
            // next.
            this.currentNews = new NewsData();
            this.currentNews.setAppEventID(conference.getEventId());
            this.currentNews.setAppClientID(conference.getClientId());
        } else if (name.equals("head")) {
            inHead = true;
        }
    }

    @Override
    public void startDocument() {
        super.startDocument();
        // A new buffer and list for every document keep text and items from an earlier parse out
        // of this one.
        buffer = new StringBuffer();
        newsItems = new ArrayList<>();
    }

    @Override
    public void endElement(String uri, String name, String eName) {
        // The text is read and the buffer cleared at every end tag, so each element sees only the
        // text gathered since the previous end tag.
        String stringContent = buffer.toString();
        buffer.setLength(0);

        if (name.equals("news")) {
            /*
                Once the news items have been parsed, save them to the database.  Also prune out old items as well.
            */

            TypedDaoProvider dbHelper = new TypedDaoProvider(context, 23);

            SaveNewsTask saveNewsTask = new SaveNewsTask(dbHelper, newsItems);

            // Save failures are logged, and the pruning below is skipped.
            try {
                // callBatchTasks runs SaveNewsTask as one batch; if it throws, the method returns
                // and no rows are deleted.
                dbHelper.dao.callBatchTasks(saveNewsTask);
            } catch (Exception e) {
                Log.e("NewsXmlHandler", "Saving news items failed", e);
                return;
            }


			/*
			Now that the news items have been saved, delete the
			items of this event whose ids are not in the head list.
			*/
            String mEventID = conference.getEventId();

            // Example: a head value of "3,7" keeps ids 3 and 7. A head element must have set
            // validIds before news closes, since split is called on it.
            List<String> validIds = Arrays.asList(this.validIds.split(","));

            Dao<NewsData, String> nds = (Dao<NewsData, String>) dbHelper.dao;

            QueryBuilder<NewsData, String> qb = nds.queryBuilder();

            try {
                Where<NewsData, String> where = qb.where();
                where.eq("appEventID", mEventID).and().notIn("id", validIds);
                // Selects this event's rows whose id is outside the list and deletes them; an
                // SQLException here is ignored and leaves those rows in place.
                PreparedQuery<NewsData> prepare = qb.prepare();
                List<NewsData> result = nds.query(prepare);
                nds.delete(result);
            } catch (SQLException ignored) {}

        } else if (name.equals("newsItem")) {
            inNewsItem = false;
            this.newsItems.add(this.currentNews);
        } else if (name.equals("head")) {
            inHead = false;
        } else if (inNewsItem) {

            // Known tags map to setters after the text passes through d_2.n; newi is skipped, and
            // any other tag goes by name to BaseXmlHandler.setField.
            if (name.equals("id")) {
                this.currentNews.setId(d_2.n(stringContent));
            } else if (name.equals("order")) {
                this.currentNews.setOrder(d_2.n(stringContent));
            } else if (name.equals("iType")) {
                this.currentNews.setIType(d_2.n(stringContent));
            } else if (name.equals("title")) {
                this.currentNews.setTitle(d_2.n(stringContent));
            } else if (name.equals("text")) {
                this.currentNews.setText(d_2.n(stringContent));
            } else if (name.equals("dateString")) {
                this.currentNews.setDateString(d_2.n(stringContent));
            } else if (name.equals("uts")) {
                this.currentNews.setUts(d_2.n(stringContent));
            } else if (name.equals("imageURL")) {
                this.currentNews.setImageUrl(d_2.n(stringContent));
            } else if (name.equals("icons")) {
                this.currentNews.setIcons(d_2.n(stringContent));
            } else if (name.equals("captions")) {
                this.currentNews.setCaptions(d_2.n(stringContent));
            } else if (name.equals("exURL")) {
                this.currentNews.setExURL(d_2.n(stringContent));
            } else if (name.equals("intURL")) {
                this.currentNews.setIntURL(d_2.n(stringContent));
            } else if (name.equals("i")) {
                this.currentNews.setI(d_2.n(stringContent));
            } else if (name.equals("c")) {
                this.currentNews.setC(d_2.n(stringContent));
            } else if (name.equals("newi")) {
                // Do nothing
            } else if (name.equals("dateTime")) {
                this.currentNews.setDateTime(d_2.n(stringContent));
            } else {
                BaseXmlHandler.setField(this.currentNews, name, stringContent);
            }
        } else if (inHead) {
            // Text ending inside head but outside an item becomes the list of ids to keep.
            this.validIds = d_2.n(stringContent);
        }
    }
}
