package events;

import com.velnevio.mydefaultpname.config.ConfigInfo;

/** Posted when an event's config has been downloaded and saved. */
public class ConfigLoadedEvent {
    public final ConfigInfo configInfo;

    public ConfigLoadedEvent(ConfigInfo configInfo) {
        this.configInfo = configInfo;
    }
}
