// Stand-in for the app's API server: members in memory, answering in JSON over HTTP on this machine.
package apiserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiServer {

    public static class Member {
        public String email, id, password, token;
        public int point, loginType;
        public boolean blocked;
        public Double lat, lng;
    }

    public final List<Member> members = new CopyOnWriteArrayList<>();

    public ApiServer(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<?, ?> q = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody()), Map.class);
        String token = exchange.getRequestHeaders().getFirst("token");
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> answer = new HashMap<>(Map.of("responseMsgCode", path.equals("/auth") ? 406 : 600));
        for (Member m : members) {
            if (path.equals("/location") && token.equals(m.token)) {
                m.lat = (Double) q.get("lat");
                m.lng = (Double) q.get("lng");
            } else if (path.equals("/point") && m.email.equals(q.get("email")) && token.equals(m.token)) {
                answer.put("afterPoint", m.point);
            } else if (path.equals("/auth") && m.id.equals(q.get("id")) && m.password.equals(q.get("password"))) {
                m.token = UUID.randomUUID().toString();
                answer.put("token", m.token);
                answer.put("userProfile", Map.of("isBlock", m.blocked, "email", m.email, "loginType", m.loginType));
            } else {
                continue;
            }
            answer.put("responseMsgCode", 200);
        }
        byte[] body = new Gson().toJson(answer).getBytes();
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
