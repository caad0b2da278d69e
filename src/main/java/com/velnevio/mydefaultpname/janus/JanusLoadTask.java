/*
 * Carries one of several jobs chosen by kind, and owner's type depends on the job. As a
 * DataDownloader, kind 0 replaces the stored countries from a bundled JSON asset through a
 * TypedDaoProvider owner. Any other kind downloads JanusJson and replaces the stored config
 * through a JanusConfigRepository owner. As an OnSuccessListener with a JanusLoadActivity owner,
 * it shows the update bar once the activity's stored update info says the download can be
 * installed.
 */
package com.velnevio.mydefaultpname.janus;

import android.util.Log;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.ProfileLocations.Country;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;

import app.data.dao.TypedDaoProvider;


import download.DataDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import app.di.NetworkFactory;

import app.database.QueryParams;

import retrofit2.Call;

import app.sync.country.CountrySyncTask;

public final class JanusLoadTask implements DataDownloader, OnSuccessListener {
    /**
     * Picks the branch in execute; shouldRun returns true for every kind.
     */
    public final int kind;
    /**
     * Cast to TypedDaoProvider for kind 0 and to JanusConfigRepository for other kinds in execute,
     * and to JanusLoadActivity in onSuccess; an owner of another type throws ClassCastException.
     */
    public final Object owner;

    public JanusLoadTask(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public boolean execute() {
        switch (kind) {
            case 0:
                String str;
                try {
                    InputStream open = EventScribeApplication.instance.getAssets().open("CountryAndStates.json");
                    // available() sizes the buffer and a single read fills it, so the whole asset
                    // is expected to arrive in that one read.
                    byte[] bytes = new byte[open.available()];
                    open.read(bytes);
                    open.close();
                    str = new String(bytes, "UTF-8");
                } catch (IOException e) {
                    e.printStackTrace();
                    str = null;
                }
                // A failed read leaves str null, which Gson turns into a null array, so the stored
                // countries are left as they are.
                Country[] countryArr = new Gson().fromJson(str, Country[].class);

                TypedDaoProvider countryDao = (TypedDaoProvider) this.owner;

                if (countryArr != null) {
                    // delete all stored countries
                    countryDao.getClass();
                    QueryParams queryParams = new QueryParams();

                    TypedDaoProvider typedDaoProvider = countryDao;

                    List<Country> list = (List<Country>) typedDaoProvider.query(queryParams);
                    // Every stored country is deleted one by one before the asset's list is
                    // inserted as one batch.
                    for (Country country : list) {
                        typedDaoProvider.delete(country);
                    }

                    // insert the countries from the asset file
                    List<Country> list2 = Arrays.asList(countryArr);
                    typedDaoProvider.getClass();
                    try {
                        // A failed batch insert makes the task return false.
                        typedDaoProvider.dao.callBatchTasks(new CountrySyncTask(typedDaoProvider, (List<Country>) list2));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }

                countryDao.getClass();
                QueryParams queryParams = new QueryParams();

                TypedDaoProvider typedDaoProvider = countryDao;

                // The result is true whenever the country query returns non-null, even if nothing
                // was replaced.
                if (typedDaoProvider.query(queryParams) != null) {
                    return true;
                }

                return false;
            default:
                Call<JanusJson> call;

                call = NetworkFactory.createRetrofit("https://api.conference.example/").create(JanusRester.class)
                        .getJanusJson("GM-03-31-2025", "android", "20825");

                JanusJson response = null;
                try {
                    // A non-success HTTP response gives a null body. That skips the replace below,
                    // but the task still returns true.
                    response = call.execute().body();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d("download", String.valueOf(e.getMessage()));
                    return false;
                }
                JanusConfigRepository repository = (JanusConfigRepository) owner;
                if (response != null) {
                    try {
                        // The old config is loaded first so its table can be deleted, along with
                        // every label, before the new JSON is saved; any exception in these steps
                        // returns false.
                        JanusJson oldJson = repository.loadJson();

                        QueryParams params = new QueryParams();
                        repository.labelDao.deleteWhere(params);
                        JanusJsonTable table = JanusConfigRepository.convertToTable(oldJson);
                        repository.eventDao.delete(table);

                        repository.saveJsonToDatabase(response);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        Log.d("download", e2.getMessage());
                        return false;
                    }
                }
                repository.loadJson();
                return true;
        }
    }

    @Override
    public boolean shouldRun() {
        switch (kind) {
            case 0:
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // The check reads the activity's appUpdateInfo field, not the passed result, so nothing is
        // shown while that field is null.
        ed.a_2 appUpdateInfo = (ed.a_2) obj;
        JanusLoadActivity janusLoadActivity = (JanusLoadActivity) owner;
        ed.a_2 appUpdateInfo2 = janusLoadActivity.appUpdateInfo;
        if (appUpdateInfo2 == null) {
            return;
        }
        // 11: the update has been downloaded and can be installed
        if (appUpdateInfo2.installStatus == 11) {
            JanusLoadActivity.showUpdateSnackbar(janusLoadActivity);
        }
    }
}
