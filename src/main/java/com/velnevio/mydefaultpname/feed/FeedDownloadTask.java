/*
 * Downloads one channel's feed posts from the event server and writes them into the local feed
 * cache. downloadFaqFile checks isFaqReady, builds a GET URL carrying the event, client, account,
 * channel and date, and runs the request synchronously on the calling thread through the shared
 * client. The reply's "feed" array is bound to FeedData, and each post is stamped with the
 * conference's event and client ids and saved. When replaceCached is set, cached posts of that
 * event and channel whose guid is missing from the reply are then deleted. An unready conference,
 * a network error, a non-success reply or a parse failure makes it return false.
 */
package com.velnevio.mydefaultpname.feed;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;

import app.data.dao.TypedDaoProvider;
import app.database.QueryParams;
import downloads.DataDownloader;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the posts of one feed channel (date null or "-", "+", "M/d/yyyy") as JSON
 * {"feed":[{FeedData fields}]} and stores them in the feed cache. With replaceCached, the
 * channel's cached posts that the reply no longer holds are deleted.
 */
public final class FeedDownloadTask implements DataDownloader {
    /**
     * A single static client serves every task, so OkHttp's connection pool and threads are reused
     * across downloads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public final Conference conference;
    public final String channel;
    public final String date;
    public final boolean replaceCached;

    public FeedDownloadTask(Conference conference, String channel, String date, boolean replaceCached) {
        this.conference = conference;
        this.channel = channel;
        this.date = date;
        this.replaceCached = replaceCached;
    }

    /** Due once the conference has an account and a server to ask. */
    @Override
    public boolean isFaqReady() {
        // All four values must be non-null because downloadFaqFile dereferences the account and
        // the server URL without checking them again.
        return conference != null && conference.getAccount() != null && conference.getApp() != null
                && conference.getApp().getServerUrl() != null;
    }

    @Override
    public boolean downloadFaqFile() {
        if (!isFaqReady()) {
            return false;
        }
        AccountDetails account = conference.getAccount();
        // A null channel or date is sent as an empty parameter rather than being dropped or
        // written as "null". Uri.Builder percent-encodes each value, so "M/d/yyyy" slashes arrive
        // escaped.
        String url = Uri.parse(conference.getApp().getServerUrl() + "/app/activityfeed/feed2017-01.asp").buildUpon()
                .appendQueryParameter("EventID", conference.getEventId())
                .appendQueryParameter("ClientID", conference.getClientId())
                .appendQueryParameter("AccountID", account.getAccountID())
                .appendQueryParameter("channel", channel == null ? "" : channel)
                .appendQueryParameter("date", date == null ? "" : date)
                .appendQueryParameter("source", "android")
                .build().toString();
        String json;
        // The try-with-resources closes the response on every path, including the early return,
        // which releases the connection back to the pool.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status or a missing body returns false before the cache is touched.
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            // The body is read in full inside the try, because it can only be consumed while the
            // response is still open.
            json = response.body().string();
        } catch (Exception e) {
            return false;
        }
        try {
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            // A reply without "feed" counts as an empty list. With replaceCached this deletes
            // every cached post of the channel: guids stays empty, so no cached guid matches.
            JsonArray posts = root.has("feed") ? root.getAsJsonArray("feed") : new JsonArray();
            FeedData[] feed = new Gson().fromJson(posts, FeedData[].class);
            TypedDaoProvider cache = new TypedDaoProvider(EventScribeApplication.instance, 8);
            // The guids let the replace pass keep what the reply still holds. For example, if the
            // reply has A and B and the cache has A, B and C, only C is deleted.
            java.util.Set<String> guids = new java.util.HashSet<>();
            for (FeedData post : feed) {
                post.setAppEventID(conference.getEventId());
                post.setAppClientID(conference.getClientId());
                // Posts without their own channel take the requested one, so the channel query
                // below finds them on the next replace.
                if (post.getChannel() == null) {
                    post.setChannel(channel);
                }
                guids.add(post.getGuid());
                cache.save(post);
            }
            // Deletion runs only after every post has been saved. If a RuntimeException occurs
            // partway through, the method returns false, keeps the earlier saves and deletes
            // nothing.
            if (replaceCached) {
                QueryParams p = new QueryParams();
                p.addEquals("appEventID", conference.getEventId());
                p.addEquals("channel", channel);
                for (Object cached : cache.query(p)) {
                    if (!guids.contains(((FeedData) cached).getGuid())) {
                        cache.delete(cached);
                    }
                }
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
