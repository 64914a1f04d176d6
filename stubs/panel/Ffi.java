/*
 * Part of the stand-in for the Matrix homeserver (see Homeserver.java): the other end of the
 * stand-in native library stubs/matrix_sdk_ffi. Each FFI function that the app's bindings call
 * arrives as POST /_ffi/<name> with its arguments in the bindings' wire format; a function
 * registered here under that name reads them and writes the result. Objects handed to the
 * bindings (Client, Room, Timeline, ...) are ids in a table here. Callback interfaces
 * (listeners) are the app's handles; what is sent to them waits in a queue per process until
 * the library's events thread takes it (POST /_ffi/_events), which asks again once it has called
 * back all it took. A function may hold its answer until the caller's process has called back
 * what was sent to it so far (Call.answerAfterEvents).
 *
 * Wire format, big-endian: numbers their size, booleans one byte, strings i32 length + UTF-8
 * inside a buffer (a string argument or result of its own is bare UTF-8), optionals a 0/1 byte
 * then the value, sequences i32 count then items, enums i32 variant from 1 then fields.
 */

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

final class Ffi {

    interface Function {
        void call(Call call);
    }

    /** An error the function returns: its enum's variant and message (Generic(msg) is 1). */
    static final class Error extends RuntimeException {
        final byte[] buffer;

        Error(String message) {
            this(1, message);
        }

        Error(int variant, String message) {
            super(message);
            this.buffer = new Writer().i32(variant).str(message).bytes();
        }
    }

    /** Reads the bindings' encodings. */
    static final class Reader {
        final ByteBuffer in;

        Reader(byte[] bytes) {
            in = ByteBuffer.wrap(bytes);
        }

        byte i8() { return in.get(); }
        short i16() { return in.getShort(); }
        int i32() { return in.getInt(); }
        long i64() { return in.getLong(); }
        float f32() { return in.getFloat(); }
        double f64() { return in.getDouble(); }
        boolean bool() { return in.get() != 0; }
        boolean has() { return in.get() != 0; }

        String str() {
            byte[] bytes = new byte[in.getInt()];
            in.get(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }

        String optStr() { return has() ? str() : null; }

        List<String> strs() {
            List<String> out = new ArrayList<>();
            for (int n = i32(); n > 0; n--) out.add(str());
            return out;
        }

        byte[] rest() {
            byte[] bytes = new byte[in.remaining()];
            in.get(bytes);
            return bytes;
        }

        boolean done() { return !in.hasRemaining(); }
    }

    /** Writes the bindings' encodings. */
    static final class Writer {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Writer i8(int v) { out.write(v); return this; }
        Writer i16(int v) { return raw(ByteBuffer.allocate(2).putShort((short) v).array()); }
        Writer i32(int v) { return raw(ByteBuffer.allocate(4).putInt(v).array()); }
        Writer i64(long v) { return raw(ByteBuffer.allocate(8).putLong(v).array()); }
        Writer f32(float v) { return raw(ByteBuffer.allocate(4).putFloat(v).array()); }
        Writer f64(double v) { return raw(ByteBuffer.allocate(8).putDouble(v).array()); }
        Writer bool(boolean v) { return i8(v ? 1 : 0); }

        Writer str(String s) {
            byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
            return i32(bytes.length).raw(bytes);
        }

        Writer optStr(String s) { return s == null ? i8(0) : i8(1).str(s); }

        Writer strs(List<String> items) {
            i32(items.size());
            for (String s : items) str(s);
            return this;
        }

        /** A RustBuffer argument of a callback: i32 length, then its bytes */
        Writer buf(byte[] bytes) { return i32(bytes.length).raw(bytes); }

        Writer raw(byte[] bytes) {
            out.write(bytes, 0, bytes.length);
            return this;
        }

        byte[] bytes() { return out.toByteArray(); }
    }

    /** One call: its arguments, in order, and its result. */
    final class Call {
        final String process;
        final Reader args;
        final Writer result = new Writer();
        long eventsBeforeAnswer = -1;

        Call(String process, byte[] body) {
            this.process = process;
            this.args = new Reader(body);
        }

        long ptr() { return args.i64(); }
        byte i8() { return args.i8(); }
        boolean bool() { return args.bool(); }
        int i32() { return args.i32(); }
        long i64() { return args.i64(); }
        double f64() { return args.f64(); }

        /** A RustBuffer argument */
        byte[] buf() {
            byte[] bytes = new byte[args.i32()];
            args.in.get(bytes);
            return bytes;
        }

        /** A RustBuffer argument read as a record, optional, sequence or enum */
        Reader record() { return new Reader(buf()); }

        /** A string argument of its own (bare UTF-8) */
        String str() { return new String(buf(), StandardCharsets.UTF_8); }

        /** The object that a pointer argument names */
        <T> T object(Class<T> type) { return get(ptr(), type); }

        /** A callback interface's handle, for [vtable] ("timelinelistener", say) */
        Callback callback(String vtable) { return new Callback(process, vtable, args.i64()); }

        void returnPointer(long id) { result.i64(id); }
        void returnString(String s) { result.raw(s.getBytes(StandardCharsets.UTF_8)); }
        void returnBuffer(Writer w) { result.raw(w.bytes()); }

        /** Answers once the caller's process has called back the events sent to it until now. */
        void answerAfterEvents() {
            Delivery delivery = delivery(process);
            synchronized (delivery) {
                eventsBeforeAnswer = delivery.queued;
            }
        }
    }

    /** The events of one process: queued, taken by its events thread, and called back. */
    static final class Delivery {
        long queued, taken, calledBack;
    }

    /** A listener of the app's, in the process that gave it. */
    final class Callback {
        final String process;
        final String vtable;
        final long handle;

        Callback(String process, String vtable, long handle) {
            this.process = process;
            this.vtable = vtable;
            this.handle = handle;
        }

        /**
         * Calls the listener's method (its index in the vtable) with arguments named by sig:
         * B a buffer (args item: byte[]), P a pointer, b i8, i i32, l i64 (args item: a Number).
         */
        void send(int method, String sig, Object... args) {
            Writer w = new Writer().str(vtable).i32(method).str(sig).i64(handle);
            for (int i = 0; i < sig.length(); i++) {
                switch (sig.charAt(i)) {
                    case 'B' -> w.buf((byte[]) args[i]);
                    case 'b' -> w.i8(((Number) args[i]).intValue());
                    case 'i' -> w.i32(((Number) args[i]).intValue());
                    default -> w.i64(((Number) args[i]).longValue());
                }
            }
            Delivery delivery = delivery(process);
            synchronized (delivery) {
                queue(process).add(w.bytes());
                delivery.queued++;
            }
        }
    }

    final Object lock;
    final Map<String, Function> functions = new HashMap<>();
    final Map<Long, Object> objects = new ConcurrentHashMap<>();
    // Ids differ from run to run, so a stale object of an earlier run's client names nothing here.
    final AtomicLong nextId = new AtomicLong((System.currentTimeMillis() % 1_000_000_000L) << 20);
    final Map<String, BlockingQueue<byte[]>> events = new ConcurrentHashMap<>();
    final Map<String, Delivery> deliveries = new ConcurrentHashMap<>();

    /** Calls run one at a time, holding lock (the panel's, whose accounts they read). */
    Ffi(Object lock) {
        this.lock = lock;
    }

    void register(String name, Function function) {
        functions.put(name, function);
    }

    long put(Object object) {
        long id = nextId.getAndIncrement();
        objects.put(id, object);
        return id;
    }

    <T> T get(long id, Class<T> type) {
        Object object = objects.get(id);
        if (!type.isInstance(object)) {
            throw new IllegalStateException("no " + type.getSimpleName() + " has id " + id);
        }
        return type.cast(object);
    }

    BlockingQueue<byte[]> queue(String process) {
        return events.computeIfAbsent(process, p -> new LinkedBlockingQueue<>());
    }

    Delivery delivery(String process) {
        return deliveries.computeIfAbsent(process, p -> new Delivery());
    }

    /** Waits, 10 s at most, until the process's events thread has called back [count] events. */
    void awaitCalledBack(String process, long count) {
        Delivery delivery = delivery(process);
        long end = System.currentTimeMillis() + 10_000;
        synchronized (delivery) {
            try {
                while (delivery.calledBack < count && System.currentTimeMillis() < end) delivery.wait(100);
            } catch (InterruptedException stopped) {
                Thread.currentThread().interrupt();
            }
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(exchange.getRequestURI().getPath().lastIndexOf('/') + 1);
        String process = String.valueOf(exchange.getRequestHeaders().getFirst("X-Ffi-Process"));
        byte[] body = exchange.getRequestBody().readAllBytes();
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        if (name.equals("_events")) {
            answer.write(0);
            // The events thread asks again once it has called back all it took.
            Delivery delivery = delivery(process);
            synchronized (delivery) {
                delivery.calledBack = delivery.taken;
                delivery.notifyAll();
            }
            try {
                byte[] first = queue(process).poll(10, TimeUnit.SECONDS);
                if (first != null) {
                    answer.write(first);
                    List<byte[]> more = new ArrayList<>();
                    queue(process).drainTo(more);
                    for (byte[] event : more) answer.write(event);
                    synchronized (delivery) {
                        delivery.taken += 1 + more.size();
                    }
                }
            } catch (InterruptedException stopped) {
                Thread.currentThread().interrupt();
            }
        } else {
            Function function = functions.get(name);
            Call call = new Call(process, body);
            try {
                if (function == null) {
                    throw new UnsupportedOperationException("the homeserver stand-in doesn't answer " + name);
                }
                synchronized (lock) {
                    function.call(call);
                }
                if (call.eventsBeforeAnswer >= 0) awaitCalledBack(process, call.eventsBeforeAnswer);
                answer.write(0);
                answer.write(call.result.bytes());
            } catch (Error error) {
                answer.write(1);
                answer.write(error.buffer);
            } catch (RuntimeException broken) {
                System.out.println("ffi " + name + " failed: " + broken);
                answer.write(2);
                answer.write(String.valueOf(broken).getBytes(StandardCharsets.UTF_8));
            }
        }
        byte[] out = answer.toByteArray();
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }
}
