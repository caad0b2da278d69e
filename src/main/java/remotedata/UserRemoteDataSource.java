package remotedata;

import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService;

/** Remote source of the user list: holds the API service it calls. */
public final class UserRemoteDataSource {
    public final ApiService service;

    public UserRemoteDataSource(ApiService service) {
        this.service = service;
    }
}
