package fe;

import org.json.JSONException;
import org.json.JSONObject;

import pb.SettingsSource;

/** Turns a settings JSON document into AppSettings. */
public interface SettingsLoader {
    AppSettings parseSettings(SettingsSource source, JSONObject json) throws JSONException;
}
