// Stands in for Glide: c(ctx) = request manager retriever; b/c = manager; j = load(url); t = into(view).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.manager.RequestManagerRetriever;

public final class b_2 {
    private final RequestManagerRetriever retriever;

    private b_2(RequestManagerRetriever retriever) {
        this.retriever = retriever;
    }

    public static b_2 c(Context context) {
        return new b_2(Glide.get(context).getRequestManagerRetriever());
    }

    public Manager b(Context context) {
        return new Manager(retriever.get(context));
    }

    public Manager c(FragmentActivity activity) {
        return new Manager(retriever.get(activity));
    }

    public static final class Manager {
        private final RequestManager manager;

        Manager(RequestManager manager) {
            this.manager = manager;
        }

        public Request j(String url) {
            return new Request(manager.load(url));
        }
    }

    public static final class Request {
        private final RequestBuilder<Drawable> builder;

        Request(RequestBuilder<Drawable> builder) {
            this.builder = builder;
        }

        public void t(ImageView view) {
            // Returns nothing, while Glide's into(ImageView) returns the ViewTarget it loads into.
            builder.into(view);
        }
    }
}
