/*
 * Stand-in for the Matrix homeserver, which can't be had here, in the panel stand-in's process:
 * the one place that keeps its state (sessions now; rooms and timelines as the app's jobs need
 * them), reached both by the app's bindings through the stand-in native library (FFI calls, see
 * Ffi.java) and by the app's own REST calls. In memory: a restart forgets it all.
 * Accounts are the panel's: a password login takes the panel user's name and, as password, the
 * code of that user's last login there, as the app logs in with it.
 */

import java.util.HashMap;
import java.util.Map;

final class Homeserver {

    /** A client of the bindings: where it points, and the session logged in on it. */
    static final class Client {
        final String homeserverUrl;
        final String serverName;
        boolean loggedIn;
        String userId;
        String deviceId;
        String accessToken;

        Client(String homeserverUrl) {
            this.homeserverUrl = homeserverUrl;
            String rest = homeserverUrl.substring(homeserverUrl.indexOf("://") + 3);
            int slash = rest.indexOf('/');
            this.serverName = slash < 0 ? rest : rest.substring(0, slash);
        }

        Client loggedIn() {
            if (!loggedIn) throw new Ffi.Error("M_UNKNOWN_TOKEN: not logged in");
            return this;
        }
    }

    final PanelServer panel;
    final Ffi ffi;
    final Map<String, Client> sessionsByToken = new HashMap<>();
    long devices;

    Homeserver(PanelServer panel) {
        this.panel = panel;
        this.ffi = new Ffi(panel);
        clientFunctions();
    }

    void clientFunctions() {
        // ClientBuilder.build, from the native library: homeserver URL, user name?, data path?, cache path?
        ffi.register("method_clientbuilder_build", call -> {
            Ffi.Reader in = call.record();
            call.returnPointer(ffi.put(new Client(in.str())));
        });
        ffi.register("method_client_login", call -> {
            Client client = call.object(Client.class);
            String name = call.str();
            String password = call.str();
            call.record(); // initial device name: the app's fixed one
            String wantedDevice = call.record().optStr();
            String local = name.startsWith("@") ? name.substring(1) : name;
            local = local.contains(":") ? local.substring(0, local.indexOf(':')) : local;
            if (local.isEmpty()) throw new Ffi.Error("M_INVALID_USERNAME: Invalid user name");
            PanelServer.User user = panel.usersByName.get(local);
            if (user == null || user.lastCode == null || !user.lastCode.equals(password)) {
                throw new Ffi.Error("M_FORBIDDEN: Invalid username or password");
            }
            client.userId = "@" + local + ":" + client.serverName;
            client.deviceId = wantedDevice != null ? wantedDevice : "STUBDEVICE" + (++devices);
            client.accessToken = panel.token();
            client.loggedIn = true;
            sessionsByToken.put(client.accessToken, client);
        });
        ffi.register("method_client_restore_session", call -> {
            Client client = call.object(Client.class);
            Ffi.Reader session = call.record();
            String token = session.str();
            session.optStr(); // refresh token
            String userId = session.str();
            String deviceId = session.str();
            if (token.isEmpty() || !userId.startsWith("@")) throw new Ffi.Error("malformed session");
            client.accessToken = token;
            client.userId = userId;
            client.deviceId = deviceId;
            client.loggedIn = true;
            sessionsByToken.put(token, client);
        });
        ffi.register("method_client_logout", call -> {
            Client client = call.object(Client.class).loggedIn();
            client.loggedIn = false;
            sessionsByToken.remove(client.accessToken);
            client.accessToken = null;
        });
        // Session: accessToken, refreshToken?, userId, deviceId, homeserverUrl
        ffi.register("method_client_session", call -> {
            Client client = call.object(Client.class).loggedIn();
            call.returnBuffer(new Ffi.Writer().str(client.accessToken).optStr(null).str(client.userId)
                    .str(client.deviceId).str(client.homeserverUrl));
        });
        ffi.register("method_client_user_id", call -> call.returnString(call.object(Client.class).loggedIn().userId));
        ffi.register("method_client_device_id", call -> call.returnString(call.object(Client.class).loggedIn().deviceId));
        ffi.register("method_client_user_id_server_name", call -> {
            Client client = call.object(Client.class).loggedIn();
            call.returnString(client.userId.substring(client.userId.indexOf(':') + 1));
        });
        ffi.register("method_client_homeserver", call -> call.returnString(call.object(Client.class).homeserverUrl));
    }
}
