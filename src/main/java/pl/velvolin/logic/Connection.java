package pl.velvolin.logic;

/**
 * Mutable holder of connection values; ApiV2 reads userAgent, authUser and authPass from it for
 * every request. An empty authPass sends no Authorization header.
 */
public class Connection {

    public String url;
    public String userAgent;
    public String authUser;
    public String authPass;

    public Connection(String url, String userAgent, String authUser, String authPass) {
        this.url = url;
        this.userAgent = userAgent;
        this.authUser = authUser;
        this.authPass = authPass;
    }
}
