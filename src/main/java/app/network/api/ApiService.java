package app.network.api;

/**
 * The one Retrofit service: every endpoint of the three interfaces, built by ApiClient.
 */
public interface ApiService extends UserApi, MallApi, FriendMomentsApi {
}
