/*
 * Writes a list of news items through the DAO, inserting or updating each one, as a Callable that
 * a batch runner can execute.
 */
package app.news;

import app.data.dao.TypedDaoProvider;

import com.velnevio.mydefaultpname.news.NewsData;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

// Saves each news item to the database; run as a batch task.
public final class SaveNewsTask implements Callable<Void> {
    public final Iterable<NewsData> newsItems;

    public final TypedDaoProvider dbHelper;

    public SaveNewsTask(TypedDaoProvider dbHelper,
                 ArrayList<NewsData> newsItems) {
        this.dbHelper = dbHelper;
        this.newsItems = newsItems;
    }

    @Override
    public Void call() throws SQLException {
        NewsData tempNews;

        // createOrUpdate writes each item by its id; the first SQLException stops the loop and
        // propagates to the caller.
        for (NewsData newsItems : newsItems) {
            tempNews = newsItems;
            ((com.j256.ormlite.dao.Dao) dbHelper.dao).createOrUpdate(tempNews);
        }
        // The result type is Void, so null is the only value to return.
        return null;
    }
}
