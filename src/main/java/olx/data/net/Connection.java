/*
 * Mutable holder for a server URL, a User-Agent string, and a basic-auth user and password, all
 * read directly through public fields.
 */
package olx.data.net;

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
