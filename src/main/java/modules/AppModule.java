package modules;

import com.velnevio.mydefaultpname.base.ListFilter;

import java.util.List;

import app.callbacks2.EventCallbacks;

/**
 * Multi-purpose class; kind picks the role of an instance (4: the component's app module; 12: the
 * poster speakers' search filter, by name; 13: the speakers' "vip" filter).
 */
public class AppModule implements ListFilter {
    public final int kind;

    public AppModule(int kind) {
        this.kind = kind;
    }

    @Override
    public List<Object> filter(List<?> items, String query) {
        return kind == 13 ? new filters.AppModule(13).filter(items, query) : new EventCallbacks(12).filter(items, query);
    }
}
