/*
 * Part of the stand-in for the Matrix homeserver (see Homeserver.java, which keeps the state):
 * media. The bindings' attachment sends (image, video, audio, file, voice message: the file is read
 * from its local path on this machine) answer at once with a join handle; the sender sees the
 * message as a local echo until join() uploads it: it reports progress to the send's watcher in a
 * few steps, keeps the media and sends the message, or, past the upload limit, fails with
 * M_TOO_LARGE and leaves the echo as not sent. Locations are sent as m.location messages. The
 * timeline lifts m.image, m.video, m.file, m.audio (a voice message with its waveform) and
 * m.location in the bindings' wire format, each media source an object whose url() is its mxc URL.
 * REST: GET /_matrix/media/v3/config (the upload limit), POST /_matrix/media/v3/upload?filename=,
 * GET /_matrix/client/v1/media/download/{server}/{id} (honours "Range: bytes=N-"); a test sets the
 * limit with POST /_standin/media {"max_upload_bytes"}.
 */

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class HomeserverMedia {

    /** What the bindings hold as a MediaSource: an mxc URL, or an echo's local file. */
    record Source(String url) {}

    /** A message's content made from a message type (a video uploaded already), to send. */
    record Content(Map<String, Object> content) {}

    /** What the bindings hold as a SendAttachmentJoinHandle: one attachment on its way. */
    static final class Upload {
        HomeserverTimelines.Timeline timeline;
        Homeserver.Event echo;
        Map<String, Object> content;
        byte[] bytes;
        Ffi.Callback watcher;
        boolean done;
        String error;
    }

    static final long MIB = 1024 * 1024;

    final Homeserver hs;
    final Ffi ffi;
    long maxUploadBytes = 50 * MIB;

    HomeserverMedia(Homeserver hs) {
        this.hs = hs;
        this.ffi = hs.ffi;
        ffi.register("method_timeline_send_image", call -> send(call, "m.image", true));
        ffi.register("method_timeline_send_video", call -> send(call, "m.video", true));
        ffi.register("method_timeline_send_audio", call -> send(call, "m.audio", false));
        ffi.register("method_timeline_send_file", call -> send(call, "m.file", false));
        ffi.register("method_timeline_send_voice_message", call -> send(call, "voice", false));
        ffi.register("method_sendattachmentjoinhandle_join", call -> {
            Upload upload = call.object(Upload.class);
            if (!upload.done) finish(upload);
            if (upload.error != null) throw new Ffi.Error(upload.error);
        });
        ffi.register("method_sendattachmentjoinhandle_cancel", call -> {
            Upload upload = call.object(Upload.class);
            if (upload.done) return;
            upload.done = true;
            upload.error = "M_UNKNOWN: The upload was cancelled";
            hs.timelines.room(upload.timeline).failedEchoes.remove(upload.echo);
            hs.timelines.publish(hs.timelines.room(upload.timeline));
        });
        ffi.register("method_mediasource_url", call -> call.returnString(call.object(Source.class).url()));
        ffi.register("func_media_source_from_url", call -> call.returnPointer(ffi.put(new Source(call.str()))));
        // MessageType: only a video (4) is sent this way (its media uploaded already over REST)
        ffi.register("func_message_event_content_new", call -> {
            Ffi.Reader type = call.record();
            if (type.i32() != 4) throw new Ffi.Error("M_UNKNOWN: Only video messages are made this way");
            Map<String, Object> content = head(type, "m.video");
            if (type.has()) content.put("info", videoInfo(type));
            call.returnPointer(ffi.put(new Content(content)));
        });
        // body, geo URI, description?, zoom level?, asset type? (SENDER 1, PIN 2)
        ffi.register("method_timeline_send_location", call -> {
            HomeserverTimelines.Timeline timeline = call.object(HomeserverTimelines.Timeline.class);
            String body = call.str();
            String geoUri = call.str();
            String description = call.record().optStr();
            Ffi.Reader zoom = call.record();
            Ffi.Reader asset = call.record();
            Map<String, Object> content = PanelServer.map("msgtype", "m.location", "body", body, "geo_uri", geoUri);
            if (description != null) content.put("description", description);
            if (zoom.has()) content.put("zoom", (long) (zoom.i8() & 0xff));
            if (asset.has()) content.put("org.matrix.msc3488.asset", PanelServer.map("type", asset.i32() == 2 ? "m.pin" : "m.self"));
            sendContent(timeline, content);
        });
    }

    /** The REST calls: media config, upload and download, and the stand-in's limit. */
    void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json";
        String path = exchange.getRequestURI().getPath();
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            synchronized (hs.panel) {
                if (path.equals("/_standin/media")) {
                    Object max = PanelServer.asObject(new PanelServer.Json(new String(body, StandardCharsets.UTF_8)).value()).get("max_upload_bytes");
                    maxUploadBytes = ((Number) max).longValue();
                    out = json(PanelServer.map());
                } else if (path.equals("/_matrix/media/v3/config")) {
                    out = json(PanelServer.map("m.upload.size", maxUploadBytes));
                } else {
                    String auth = exchange.getRequestHeaders().getFirst("Authorization");
                    Homeserver.Client session = auth == null ? null : hs.sessionsByToken.get(auth.replaceFirst("^Bearer ", ""));
                    if (session == null || !session.loggedIn) throw new HomeserverRest.Failure(401, "M_UNKNOWN_TOKEN", "Invalid access token");
                    if (path.equals("/_matrix/media/v3/upload") && exchange.getRequestMethod().equals("POST")) {
                        if (body.length > maxUploadBytes) {
                            throw new HomeserverRest.Failure(413, "M_TOO_LARGE", "The file is larger than the server's upload limit of " + maxUploadBytes + " bytes");
                        }
                        out = json(PanelServer.map("content_uri", hs.storeMedia(body)));
                    } else if (path.startsWith("/_matrix/client/v1/media/download/")) {
                        String[] parts = path.substring("/_matrix/client/v1/media/download/".length()).split("/");
                        byte[] media = parts.length < 2 ? null : hs.media.get("mxc://" + parts[0] + "/" + parts[1]);
                        if (media == null) throw new HomeserverRest.Failure(404, "M_NOT_FOUND", "Media not found");
                        String range = exchange.getRequestHeaders().getFirst("Range");
                        int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
                        from = Math.min(from, media.length);
                        if (from > 0) {
                            status = 206;
                            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (media.length - 1) + "/" + media.length);
                        }
                        out = Arrays.copyOfRange(media, from, media.length);
                        type = "application/octet-stream";
                    } else {
                        throw new HomeserverRest.Failure(404, "M_UNRECOGNIZED", "Unrecognized request: " + path);
                    }
                }
            }
        } catch (HomeserverRest.Failure failure) {
            status = failure.status;
            out = json(PanelServer.map("errcode", failure.errcode, "error", failure.getMessage()));
        } catch (RuntimeException broken) {
            status = 400;
            out = json(PanelServer.map("errcode", "M_BAD_JSON", "error", String.valueOf(broken)));
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    static byte[] json(Object value) {
        return PanelServer.Json.write(value).getBytes(StandardCharsets.UTF_8);
    }

    /** A message of another kind than text: sent when its sender is in the room. */
    void sendContent(HomeserverTimelines.Timeline timeline, Map<String, Object> content) {
        Homeserver.Room room = hs.timelines.room(timeline);
        String user = timeline.client.userId;
        if (!room.membership(user).equals("join")) throw new Ffi.Error("M_FORBIDDEN: You are not in this room");
        hs.send(room, user, content);
    }

    /**
     * url (the file's path), thumbnail path? (images and videos), info, caption?, formatted
     * caption?, progress watcher?, use send queue; a voice message has its waveform after its info.
     */
    void send(Ffi.Call call, String msgtype, boolean hasThumbnail) {
        HomeserverTimelines.Timeline timeline = call.object(HomeserverTimelines.Timeline.class);
        File file = new File(call.str());
        if (hasThumbnail) call.record();
        Ffi.Reader infoIn = call.record();
        Map<String, Object> info = switch (msgtype) {
            case "m.image" -> imageInfo(infoIn);
            case "m.video" -> videoInfo(infoIn);
            case "m.file" -> fileInfo(infoIn);
            default -> audioInfo(infoIn);
        };
        Map<String, Object> content = PanelServer.map("msgtype", msgtype.equals("voice") ? "m.audio" : msgtype, "body", file.getName(),
                "filename", file.getName(), "info", info);
        if (msgtype.equals("voice")) {
            Ffi.Reader waveform = call.record();
            List<Object> values = new ArrayList<>();
            for (int n = waveform.i32(); n > 0; n--) values.add((long) (waveform.i16() & 0xffff));
            content.put("org.matrix.msc1767.audio", PanelServer.map("duration", info.getOrDefault("duration", 0L), "waveform", values));
            content.put("org.matrix.msc3245.voice", PanelServer.map());
        }
        String caption = call.record().optStr();
        if (caption != null) content.put("body", caption);
        call.record(); // formatted caption: the body is kept plain
        Ffi.Reader watcher = call.record();
        Upload upload = new Upload();
        upload.timeline = timeline;
        if (watcher.has()) upload.watcher = ffi.new Callback(call.process, "progresswatcher", watcher.i64());
        try {
            upload.bytes = Files.readAllBytes(file.toPath());
        } catch (IOException unreadable) {
            throw new Ffi.Error("M_UNKNOWN: Can't read " + file + ": " + unreadable);
        }
        Homeserver.Room room = hs.timelines.room(timeline);
        if (!room.membership(timeline.client.userId).equals("join")) throw new Ffi.Error("M_FORBIDDEN: You are not in this room");
        // The echo shows the local file until the upload is done.
        upload.content = content;
        Map<String, Object> echoContent = new java.util.LinkedHashMap<>(content);
        echoContent.put("url", file.toURI().toString());
        upload.echo = new Homeserver.Event(null, timeline.client.userId, System.currentTimeMillis(), echoContent);
        upload.echo.txnId = "txn" + (++hs.timelines.transactions);
        room.failedEchoes.add(upload.echo);
        hs.timelines.publish(room);
        call.returnPointer(ffi.put(upload));
    }

    /** Uploads the attachment and sends its message, or marks its echo as not sent. */
    void finish(Upload upload) {
        upload.done = true;
        Homeserver.Room room = hs.timelines.room(upload.timeline);
        long total = upload.bytes.length;
        if (total > maxUploadBytes) {
            upload.error = "M_TOO_LARGE: The file is larger than the server's upload limit of " + maxUploadBytes + " bytes";
            upload.echo.error = upload.error;
            hs.timelines.publish(room);
            return;
        }
        if (upload.watcher != null) {
            for (int step = 1; step <= 4; step++) {
                upload.watcher.send(0, "B", new Ffi.Writer().i64(total * step / 4).i64(total).bytes());
            }
        }
        room.failedEchoes.remove(upload.echo);
        upload.content.put("url", hs.storeMedia(upload.bytes));
        hs.send(room, upload.timeline.client.userId, upload.content);
    }

    // ---- the bindings' info records, read into an event's info ----

    static void putIfSet(Map<String, Object> info, String key, Object value) {
        if (value != null) info.put(key, value);
    }

    static Long optU64(Ffi.Reader in) {
        return in.has() ? in.i64() : null;
    }

    /** An optional duration (u64 seconds, u32 nanoseconds), in ms. */
    static Long optDurationMs(Ffi.Reader in) {
        return in.has() ? in.i64() * 1000 + in.i32() / 1_000_000 : null;
    }

    static void skipThumbnail(Ffi.Reader in) {
        if (in.has()) {
            optU64(in);
            optU64(in);
            in.optStr();
            optU64(in);
        }
        if (in.has()) in.i64();
    }

    /** height?, width?, mimetype?, size?, thumbnail info?, thumbnail source?, blurhash?, is animated? */
    static Map<String, Object> imageInfo(Ffi.Reader in) {
        Map<String, Object> info = PanelServer.map();
        putIfSet(info, "h", optU64(in));
        putIfSet(info, "w", optU64(in));
        putIfSet(info, "mimetype", in.optStr());
        putIfSet(info, "size", optU64(in));
        return info;
    }

    /** duration?, height?, width?, mimetype?, size?, thumbnail info?, thumbnail source?, blurhash? */
    static Map<String, Object> videoInfo(Ffi.Reader in) {
        Map<String, Object> info = PanelServer.map();
        putIfSet(info, "duration", optDurationMs(in));
        putIfSet(info, "h", optU64(in));
        putIfSet(info, "w", optU64(in));
        putIfSet(info, "mimetype", in.optStr());
        putIfSet(info, "size", optU64(in));
        skipThumbnail(in);
        return info;
    }

    /** mimetype?, size?, thumbnail info?, thumbnail source? */
    static Map<String, Object> fileInfo(Ffi.Reader in) {
        Map<String, Object> info = PanelServer.map();
        putIfSet(info, "mimetype", in.optStr());
        putIfSet(info, "size", optU64(in));
        return info;
    }

    /** duration?, size?, mimetype? */
    static Map<String, Object> audioInfo(Ffi.Reader in) {
        Map<String, Object> info = PanelServer.map();
        putIfSet(info, "duration", optDurationMs(in));
        putIfSet(info, "size", optU64(in));
        putIfSet(info, "mimetype", in.optStr());
        return info;
    }

    /** A media message type's head (file name, caption?, formatted caption?, source) as content. */
    Map<String, Object> head(Ffi.Reader in, String msgtype) {
        String filename = in.str();
        String caption = in.optStr();
        if (in.has()) {
            if (in.i32() == 2) in.str();
            in.str();
        }
        String url = ffi.get(in.i64(), Source.class).url();
        return PanelServer.map("msgtype", msgtype, "body", caption != null ? caption : filename, "filename", filename, "url", url);
    }

    // ---- the timeline's lift of media messages ----

    static Long num(Map<?, ?> info, String key) {
        return info != null && info.get(key) instanceof Number n ? n.longValue() : null;
    }

    static Ffi.Writer optU64(Ffi.Writer w, Long value) {
        return value == null ? w.i8(0) : w.i8(1).i64(value);
    }

    static Ffi.Writer optDuration(Ffi.Writer w, Long ms) {
        return ms == null ? w.i8(0) : w.i8(1).i64(ms / 1000).i32((int) (ms % 1000) * 1_000_000);
    }

    /**
     * Writes the MessageType of a media or location message's content (Image 3, Video 4, File 5,
     * Audio 6, Location 7); false for any other msgtype.
     */
    boolean messageType(Ffi.Writer w, Map<String, Object> content) {
        Object msgtype = content.get("msgtype");
        int tag = msgtype == null ? 0 : Arrays.asList("m.image", "m.video", "m.file", "m.audio", "m.location").indexOf(msgtype) + 3;
        if (tag < 3) return false;
        w.i32(tag);
        String body = String.valueOf(content.getOrDefault("body", ""));
        if (tag == 7) {
            Object asset = content.get("org.matrix.msc3488.asset");
            Object assetType = asset instanceof Map<?, ?> a ? a.get("type") : null;
            w.str(body).str(String.valueOf(content.get("geo_uri"))).optStr((String) content.get("description"));
            Long zoom = num(content, "zoom");
            if (zoom == null) w.i8(0); else w.i8(1).i8(zoom.intValue());
            if (assetType == null) w.i8(0); else w.i8(1).i32("m.pin".equals(assetType) ? 2 : 1);
            return true;
        }
        String filename = content.get("filename") instanceof String name ? name : body;
        Map<?, ?> info = content.get("info") instanceof Map<?, ?> map ? map : Map.of();
        w.str(filename).optStr(body.equals(filename) ? null : body).i8(0).i64(ffi.put(new Source(String.valueOf(content.get("url")))));
        w.i8(1);
        String mime = (String) info.get("mimetype");
        switch (tag) {
            case 3 -> optU64(optU64(optU64(w, num(info, "h")), num(info, "w")).optStr(mime), num(info, "size")).i8(0).i8(0).i8(0).i8(0);
            case 4 -> optU64(optU64(optU64(optDuration(w, num(info, "duration")), num(info, "h")), num(info, "w")).optStr(mime), num(info, "size"))
                    .i8(0).i8(0).i8(0);
            case 5 -> optU64(w.optStr(mime), num(info, "size")).i8(0).i8(0);
            default -> {
                optU64(optDuration(w, num(info, "duration")), num(info, "size")).optStr(mime);
                if (content.get("org.matrix.msc1767.audio") instanceof Map<?, ?> details) {
                    long ms = num(details, "duration") == null ? 0 : num(details, "duration");
                    List<?> waveform = details.get("waveform") instanceof List<?> list ? list : List.of();
                    w.i8(1).i64(ms / 1000).i32((int) (ms % 1000) * 1_000_000).i32(waveform.size());
                    for (Object value : waveform) w.i16(((Number) value).intValue());
                } else {
                    w.i8(0);
                }
                w.bool(content.containsKey("org.matrix.msc3245.voice"));
            }
        }
        return true;
    }
}
