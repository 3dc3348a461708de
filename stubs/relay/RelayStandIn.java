/*
 * Stand-in for the Love Doves relay server (https://relay.example), which is not part of this
 * repository and can't be had: a small in-memory relay on the JDK's HTTP server with only the
 * endpoints the app calls (app/mailbox). Capabilities come as "Authorization: Bearer <URL-safe
 * Base64>", as app.mailbox.RelayClient sends them.
 *
 * Start:  java stubs/relay/RelayStandIn.java <start token> [port]
 * then point the app at it with -Dlovedoves.relay=http://127.0.0.1:<port>.
 */
package relay;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RelayStandIn implements AutoCloseable {
    static final int MAX_OBJECT_BYTES = 20971520;
    static final int MAX_RENDEZVOUS_BYTES = 262144;
    static final int MAX_JSON_BYTES = 4096;
    static final long OBJECT_LIFETIME_MS = 30L * 24 * 60 * 60 * 1000;
    private static final Pattern ID = Pattern.compile("[A-Za-z0-9_-]{1,128}");
    private static final Pattern TOKEN = Pattern.compile("\"token\"\\s*:\\s*\"([^\"\\\\]+)\"");

    private final byte[] startToken;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Mailbox> mailboxes = new HashMap<>();
    private final Map<String, Slot> slots = new HashMap<>();
    // Partner enrollment tokens not used yet, each with the mailbox that was given it.
    private final Map<String, String> enrollments = new HashMap<>();

    private static final class Mailbox {
        final byte[] readCapability;
        byte[] writeCapability;
        // Made with a partner enrollment token rather than the start token.
        final boolean partner;
        String pushToken;
        final Map<String, StoredObject> objects = new LinkedHashMap<>();

        Mailbox(byte[] readCapability, byte[] writeCapability, boolean partner) {
            this.readCapability = readCapability;
            this.writeCapability = writeCapability;
            this.partner = partner;
        }
    }

    private record StoredObject(byte[] bytes, String cipherSha256, long expiresAtEpochMs) {}

    private static final class Slot {
        final byte[] capability;
        byte[] content;

        Slot(byte[] capability) {
            this.capability = capability;
        }
    }

    private record Reply(int status, byte[] body) {}

    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status) {
            super(null, null, false, false);
            this.status = status;
        }
    }

    private RelayStandIn(byte[] startToken, HttpServer server) {
        this.startToken = startToken;
        this.server = server;
    }

    /** Starts a relay on a free loopback port. */
    public static RelayStandIn start(String startToken) throws IOException {
        return start(startToken, 0);
    }

    public static RelayStandIn start(String startToken, int port) throws IOException {
        byte[] token = Base64.getUrlDecoder().decode(startToken.trim());
        if (token.length != 32) throw new IllegalArgumentException("start token must be 32 bytes");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        RelayStandIn relay = new RelayStandIn(token, server);
        server.createContext("/", relay::handle);
        server.start();
        return relay;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's lovedoves.relay setting. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** The push token last registered for a mailbox, or null. */
    public synchronized String pushToken(String mailboxId) {
        Mailbox box = mailboxes.get(mailboxId);
        return box == null ? null : box.pushToken;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java stubs/relay/RelayStandIn.java <start token> [port]");
            System.exit(2);
        }
        RelayStandIn relay = start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Relay stand-in on " + relay.url() + "; start the app with -Dlovedoves.relay=" + relay.url());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange);
        } catch (Failure failure) {
            reply = new Reply(failure.status, new byte[0]);
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) exchange.getResponseBody().write(reply.body);
        exchange.close();
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/", -1);
        // The ids stand at positions 3 and 5 (/v1/mailboxes/{id}/objects/{id}); the shape names the endpoint.
        StringBuilder shape = new StringBuilder();
        for (int i = 1; i < parts.length; i++) {
            if (i == 3 || i == 5) {
                if (!ID.matcher(parts[i]).matches()) throw new Failure(404);
                shape.append("/{}");
            } else {
                shape.append('/').append(parts[i]);
            }
        }
        String id = parts.length > 3 ? parts[3] : null;
        String item = parts.length > 5 ? parts[5] : null;
        switch (exchange.getRequestMethod() + " " + shape) {
            case "POST /v1/mailboxes":
                return createMailbox(bearer(exchange));
            case "DELETE /v1/mailboxes/{}":
                reader(exchange, id);
                mailboxes.remove(id);
                enrollments.values().removeIf(id::equals);
                return new Reply(204, new byte[0]);
            case "GET /v1/mailboxes/{}/objects":
                return listObjects(reader(exchange, id));
            case "GET /v1/mailboxes/{}/objects/{}": {
                StoredObject object = live(reader(exchange, id)).get(item);
                if (object == null) throw new Failure(404);
                return new Reply(200, object.bytes);
            }
            case "PUT /v1/mailboxes/{}/objects/{}": {
                Mailbox box = mailbox(id);
                authorize(box.writeCapability, bearer(exchange));
                byte[] bytes = body(exchange, MAX_OBJECT_BYTES);
                box.objects.put(item, new StoredObject(bytes, b64(sha256(bytes)), System.currentTimeMillis() + OBJECT_LIFETIME_MS));
                return new Reply(204, new byte[0]);
            }
            case "POST /v1/mailboxes/{}/acks/{}":
                reader(exchange, id).objects.remove(item);
                return new Reply(204, new byte[0]);
            case "PUT /v1/mailboxes/{}/push-token": {
                Mailbox box = reader(exchange, id);
                Matcher token = TOKEN.matcher(new String(body(exchange, MAX_JSON_BYTES), StandardCharsets.UTF_8));
                if (!token.find()) throw new Failure(400);
                box.pushToken = token.group(1);
                return new Reply(204, new byte[0]);
            }
            case "POST /v1/mailboxes/{}/partner-replacement": {
                // The lost partner's write capability stops working; a new partner may enroll once.
                Mailbox box = reader(exchange, id);
                box.writeCapability = randomBytes(32);
                String enrollment = b64(randomBytes(32));
                enrollments.put(enrollment, id);
                return json(200, "{\"partner_enrollment_token\":\"" + enrollment
                        + "\",\"own_write_capability\":\"" + b64(box.writeCapability) + "\"}");
            }
            case "PUT /v1/rendezvous/{}":
                return putRendezvous(exchange, id);
            case "GET /v1/rendezvous/{}": {
                Slot slot = slot(exchange, id);
                return slot.content == null ? new Reply(204, new byte[0]) : new Reply(200, slot.content);
            }
            case "DELETE /v1/rendezvous/{}":
                slot(exchange, id);
                slots.remove(id);
                return new Reply(204, new byte[0]);
            default:
                throw new Failure(404);
        }
    }

    // The start token makes a mailbox and, while no partner has enrolled, a partner enrollment
    // token; such a token makes the partner's mailbox once.
    private Reply createMailbox(byte[] token) {
        boolean partner;
        if (MessageDigest.isEqual(token, startToken)) {
            partner = false;
        } else if (enrollments.remove(b64(token)) != null) {
            partner = true;
        } else {
            throw new Failure(403);
        }
        boolean taken = mailboxes.values().stream().anyMatch(box -> box.partner);
        String id = b64(randomBytes(16));
        Mailbox box = new Mailbox(randomBytes(32), randomBytes(32), partner);
        mailboxes.put(id, box);
        StringBuilder json = new StringBuilder("{\"mailbox_id\":\"").append(id)
                .append("\",\"read_capability\":\"").append(b64(box.readCapability))
                .append("\",\"write_capability\":\"").append(b64(box.writeCapability)).append('"');
        if (!partner && !taken) {
            String enrollment = b64(randomBytes(32));
            enrollments.put(enrollment, id);
            json.append(",\"partner_enrollment_token\":\"").append(enrollment).append('"');
        }
        return json(201, json.append('}').toString());
    }

    private Reply listObjects(Mailbox box) {
        StringBuilder json = new StringBuilder("{\"objects\":[");
        for (Map.Entry<String, StoredObject> entry : live(box).entrySet()) {
            if (json.charAt(json.length() - 1) != '[') json.append(',');
            StoredObject object = entry.getValue();
            json.append("{\"object_id\":\"").append(entry.getKey())
                    .append("\",\"size\":").append(object.bytes.length)
                    .append(",\"cipher_sha256\":\"").append(object.cipherSha256)
                    .append("\",\"expires_at_epoch_ms\":").append(object.expiresAtEpochMs).append('}');
        }
        return json(200, json.append("]}").toString());
    }

    private Reply putRendezvous(HttpExchange exchange, String id) throws IOException {
        byte[] capability = bearer(exchange);
        if ("1".equals(exchange.getRequestHeaders().getFirst("X-Love-Doves-Rendezvous-Create"))) {
            if (slots.containsKey(id)) throw new Failure(409);
            slots.put(id, new Slot(capability));
            return new Reply(201, new byte[0]);
        }
        Slot slot = slots.get(id);
        if (slot == null) throw new Failure(404);
        authorize(slot.capability, capability);
        slot.content = body(exchange, MAX_RENDEZVOUS_BYTES);
        return new Reply(204, new byte[0]);
    }

    private Mailbox mailbox(String id) {
        Mailbox box = mailboxes.get(id);
        if (box == null) throw new Failure(404);
        return box;
    }

    private Mailbox reader(HttpExchange exchange, String id) {
        Mailbox box = mailbox(id);
        authorize(box.readCapability, bearer(exchange));
        return box;
    }

    private Slot slot(HttpExchange exchange, String id) {
        Slot slot = slots.get(id);
        if (slot == null) throw new Failure(404);
        authorize(slot.capability, bearer(exchange));
        return slot;
    }

    private static Map<String, StoredObject> live(Mailbox box) {
        long now = System.currentTimeMillis();
        box.objects.values().removeIf(object -> object.expiresAtEpochMs <= now);
        return box.objects;
    }

    private static byte[] bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) throw new Failure(401);
        try {
            return Base64.getUrlDecoder().decode(header.substring(7));
        } catch (IllegalArgumentException malformed) {
            throw new Failure(401);
        }
    }

    private static void authorize(byte[] expected, byte[] given) {
        if (!MessageDigest.isEqual(expected, given)) throw new Failure(403);
    }

    private static byte[] body(HttpExchange exchange, int maxBytes) throws IOException {
        String length = exchange.getRequestHeaders().getFirst("Content-Length");
        if (length != null && Long.parseLong(length) > maxBytes) throw new Failure(413);
        byte[] bytes = exchange.getRequestBody().readNBytes(maxBytes + 1);
        if (bytes.length > maxBytes) throw new Failure(413);
        return bytes;
    }

    private static Reply json(int status, String json) {
        return new Reply(status, json.getBytes(StandardCharsets.UTF_8));
    }

    private byte[] randomBytes(int count) {
        byte[] bytes = new byte[count];
        random.nextBytes(bytes);
        return bytes;
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static byte[] sha256(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (NoSuchAlgorithmException impossible) {
            throw new IllegalStateException(impossible);
        }
    }
}
